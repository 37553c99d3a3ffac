package my.zalvirel.employers.ui.applicants;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.zalvirel.employers.R;

/**
 * To be used with ViewPager to provide a tab indicator component.
 * <p>
 * To use the component, simply add it to your view hierarchy and call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 */
public class SlidingTabLayout extends HorizontalScrollView {


	/**
	 * Holds one tab view per adapter page in page order, so a page index is also a child index
	 * here; scrollToTab relies on this.
	 */
	final SlidingTabStrip tabStrip;

	private int tabViewResId;
	private int tabTitleViewId;

	private boolean distributeEvenly;

	ViewPager viewPager;
	private SparseArray<String> tabTitles = new SparseArray<String>();
	ViewPager.OnPageChangeListener pageChangeListener;

	private int titleOffset;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}



	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// 24dp in pixels, e.g. 48px at density 2.0. Keeps part of the previous tab in view when
		// scrolling to a later tab.
		titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);



	}

	/**
	 * Set the custom {@link TabColorizer} which can customize
	 * the tab colors.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	/**
	 * Sets the colors to be used for indicating the selected tab.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		tabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Set the {@link ViewPager.OnPageChangeListener} interface to be notified
	 * of changes made to the page position.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}



	/**
	 * Set the {@link ViewPager} to use with this layout.
	 *
	 * @param viewPager to use with this layout.
	 */
	public void setViewPager(ViewPager viewPager) {

		// Clears the old tabs first so that binding again does not add duplicates. With a null
		// pager the strip stays empty.
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		if (viewPager != null) {
			// Replaces any page change listener already set on the pager.
			viewPager.setOnPageChangeListener(new InternalTabPageChangeListener(this));
			populateTabStrip();
		}
	}

	/**
	 * Create a default view to be used for tabs.
	 */
	protected TextView createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TypedValue outValue = new TypedValue();
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
				outValue, true);
		textView.setBackgroundResource(outValue.resourceId);

		textView.setAllCaps(true);

		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sliding_tabs_text_size));
		textView.setSingleLine();

		// 16dp on every side, e.g. 24px at density 1.5.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);

		return textView;
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = viewPager.getAdapter();
		final TabClickListener tabClickListener = new TabClickListener(this);

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;

			// A resource id of 0 means no custom tab layout, so the default TextView is built
			// instead.
			if (tabViewResId != 0) {
				// If there is a custom tab view layout id set, try and inflate it
				tabView = LayoutInflater.from(getContext()).inflate(tabViewResId, tabStrip,
						false);
				tabTitleView = (TextView) tabView.findViewById(tabTitleViewId);
			}

			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}

			// With no separate title view, the tab itself is used as the title when it is a
			// TextView.
			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			// Zero width with weight 1 splits the strip's width equally between tabs. This needs
			// the tab to carry LinearLayout.LayoutParams.
			if (distributeEvenly) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				lp.width = 0;
				lp.weight = 1;
			}

			tabTitleView.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);
			// A content description is set only if one is stored for this page index.
			String desc = tabTitles.get(i, null);
			if (desc != null) {
				tabView.setContentDescription(desc);
			}

			tabStrip.addView(tabView);
			// Marks the tab for the pager's current page as selected when the strip is built.
			if (i == viewPager.getCurrentItem()) {
				tabView.setSelected(true);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	final void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		// An empty strip or an index outside the tabs is ignored.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			// positionOffset is added in pixels to the tab's left edge. For example, left 300,
			// offset 0 and titleOffset 48 give scrollX 252. The first tab at rest scrolls to its
			// own left edge.
			int targetScrollX = selectedChild.getLeft() + positionOffset;
			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child or are mid-scroll, make sure we obey the offset
				targetScrollX -= titleOffset;
			}
			scrollTo(targetScrollX, 0);
		}
	}


}
