/*
 * Builds the messages screen. It makes the status bar translucent on Lollipop and later, sets the
 * activity_messages layout, binds the views, applies the shared toolbar setup from
 * NavDrawerActivity and sets the toolbar title.
 */
package my.zalvirel.employers.ui.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import my.zalvirel.employers.R;
import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.ui.shared.NavDrawerActivity;

public class MessagesActivity extends NavDrawerActivity
{
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The window flag is added before setContentView, so the window is set up before the
        // layout goes in.
        if (AppUtils.isLollipop())
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_messages);

        // The bind call has to come after setContentView because it looks up views in that layout.
        // Until it runs, toolbar and toolbarTitle are null.
        ButterKnife.bind(this);

        setupToolbar(toolbar, true);

        toolbarTitle.setText(R.string.messages);
    }
}
