/*
 * Third welcome pager page, which only inflates its layout.
 */
package my.zalvirel.employers.ui.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.zalvirel.employers.R;

public class WelcomeThreeFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to its container.
    return inflater.inflate(R.layout.fragment_three_welcome, container, false);
  }
}
