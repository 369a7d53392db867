package android.support.v4.view;

import java.lang.reflect.Field;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

/**
 * ViewPager whose scroller can be swapped, e.g. for a slower one while it pages by itself.
 */
public class SmoothViewPager extends ViewPager {
	
	private Scroller defaultScroller;

	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultScroller = (Scroller) accessScroller(null);
	}

	public void setScroller(Scroller scroller) {
		accessScroller(scroller);
	}

	public void setDefaultScroller() {
		accessScroller(defaultScroller);
	}

	/**
	 * Reads ViewPager's own scroller, or replaces it when a scroller is given.
	 */
	private Object accessScroller(Scroller scroller) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			if(scroller != null) {
				field.set(this, scroller);
			}
			return field.get(this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
