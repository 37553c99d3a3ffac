/*
 * Makes InviteRepository available to the component by calling AppModule through Dagger's Factory
 * interface, rejecting a null result.
 */
package my.zalvirel.employers.core;

import dagger.internal.Factory;

import my.zalvirel.employers.data.InviteRepository;

public final class RepositoryFactory implements Factory<InviteRepository> {

    private final AppModule module;

    public RepositoryFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public InviteRepository get() {
        return provide();
    }

    /**
     * The module constructs a new InviteRepository on each call, so injected classes never share
     * one repository instance through this factory.
     */
    public InviteRepository provide() {
        InviteRepository provided = module.provideRepository();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<InviteRepository> create(AppModule module) {
        return new RepositoryFactory(module);
    }
}
