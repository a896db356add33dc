/*
 * Stand-in for the taptwo CircleFlowIndicator widget (the library is not served).
 * The app only declares a field of this type and never links it to a ViewFlow, so it is a plain
 * view that shows nothing.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

	public CircleFlowIndicator(Context context) {
		super(context);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
