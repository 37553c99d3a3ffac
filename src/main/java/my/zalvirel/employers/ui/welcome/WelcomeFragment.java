/*
 * First welcome pager page, which only inflates its layout.
 */
package my.zalvirel.employers.ui.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.zalvirel.employers.R;

public class WelcomeFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the pager
    // itself.
    return inflater.inflate(R.layout.fragment_welcome, container, false);
  }
}
