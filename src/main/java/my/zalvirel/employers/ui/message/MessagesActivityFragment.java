/*
 * Shows the fragment_messages layout and keeps no state.
 */
package my.zalvirel.employers.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.zalvirel.employers.R;

public class MessagesActivityFragment extends Fragment
{
    /**
     * The container is passed only for layout parameters. With attachToRoot set to false, the
     * fragment manager adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }
}
