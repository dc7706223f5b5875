// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view the SDK draws itself, with the ad's text, whose tap is a click on the ad, and a close
 * control that takes the view away.
 */
public class AdView extends LinearLayout {
	private final Button close;
	private boolean detachOnClose = true;

	public AdView(Context context, String text, final Runnable onClick, final Runnable onClose) {
		super(context);
		setBackgroundColor(Color.rgb(255, 248, 225));
		TextView title = new TextView(context);
		title.setText(text);
		title.setTextColor(Color.BLACK);
		title.setOnClickListener(v -> onClick.run());
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(v -> {
			if (detachOnClose) {
				detach();
			}
			onClose.run();
		});
		addView(close);
	}

	/** Shows the ad over the Activity's content; its close control takes it away again. */
	public static AdView overContent(Activity activity, String text, Runnable onClick, Runnable onClose) {
		AdView view = new AdView(activity, text, onClick, onClose);
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	public void setShowClose(boolean show) {
		close.setVisibility(show ? VISIBLE : GONE);
	}

	/** Whether the close control takes the view away itself. */
	public void setDetachOnClose(boolean detach) {
		detachOnClose = detach;
	}

	public void detach() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
	}
}
