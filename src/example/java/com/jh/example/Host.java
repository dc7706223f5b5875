package com.jh.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.a.AdAdapter;
import com.jh.a.c;
import com.jh.a.d;
import com.jh.a.e;
import com.jh.a.f;
import com.jh.a.g;
import com.jh.a.h;
import com.pdargon.game.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The mediation host's part, as far as the adapters need it, on Robolectric: an Activity showing
 * the game's welcome layout with a view for the ads, the configs, a core listener that records and
 * prints every callback, and the host's calls into an adapter.
 */
public class Host implements com.jh.d.a_2, com.jh.d.c, com.jh.d.e, com.jh.d.g, com.jh.d.i {
	/**
	 * Every callback and every host call's result, in order. Tests compare and clear it, and
	 * settle() watches its size for changes.
	 */
	public final List<String> events = new ArrayList<>();
	public final Activity activity;
	/** The host's view for banners and splashes. */
	public final RelativeLayout rootView;
	public final com.jh.b.a_2 platConfig = new com.jh.b.a_2();
	public final com.jh.b.g splashConfig = new com.jh.b.g();
	public AdAdapter<?, ?> adapter;
	public List<f> feed;

	public Host() throws InterruptedException {
		// setup() takes the Activity through create, start and resume, so its window exists before
		// the layout goes in.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.welcome);
		rootView = new RelativeLayout(activity);
		((ViewGroup) activity.findViewById(R.id.welcome)).addView(rootView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Leaves the looper quiet, so the first step starts from a settled screen.
		settle();
	}

	/** Makes the adapter with the constructor its base declares, handing it this host's parts. */
	public AdAdapter<?, ?> create(String className) throws Exception {
		// An adapter class should have exactly one public constructor, since getConstructors()
		// gives them in no fixed order.
		Constructor<?> constructor = Class.forName(className).getConstructors()[0];
		Class<?>[] types = constructor.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			// Parameters match by exact type. Any interface gets this host, which implements every
			// format's listener. Any other type needs a public no-argument constructor, as the
			// empty slot configs have.
			args[i] = type == ViewGroup.class ? rootView
					: type == android.content.Context.class ? activity
					: type == com.jh.b.a_2.class ? platConfig
					: type == com.jh.b.g.class ? splashConfig
					: type.isInterface() ? this : type.getConstructor().newInstance();
		}
		adapter = (AdAdapter<?, ?>) constructor.newInstance(args);
		return adapter;
	}

	/** One of: request, show, tap:N, wait:S, resume, pause, back, remove, timeout. */
	public void step(String step) throws InterruptedException {
		// "tap:3" splits into "tap" and "3". Steps without an argument read only the first part.
		String[] parts = step.split(":");
		switch (parts[0]) {
			case "request":
				log("startRequestAd -> " + request());
				break;
			case "show":
				// Interstitials and rewarded videos show on request. Feed items are put on screen
				// by the host and reported. Banners and splashes show themselves, so "show" does
				// nothing for them.
				if (adapter instanceof d) {
					log("isLoaded -> " + ((d) adapter).isLoaded());
					((d) adapter).startShowAd();
				} else if (adapter instanceof h) {
					log("isLoaded -> " + ((h) adapter).isLoaded());
					((h) adapter).startShowAd();
				} else if (feed != null) {
					// Only the first feed item is ever shown or removed.
					View view = (View) feed.get(0).getContent().get("parent_view");
					rootView.addView(view);
					feed.get(0).onShow(view);
				}
				break;
			case "remove":
				View view = (View) feed.get(0).getContent().get("parent_view");
				rootView.removeView(view);
				feed.get(0).onRemove(view);
				break;
			case "tap":
				List<View> taps = new ArrayList<>();
				// Tap numbers are worked out again from the current views, as tree() prints them.
				// "tap:N" hits the [tap N] of the last printout only if nothing has changed since.
				print(activity.getWindow().getDecorView(), "", new StringBuilder(), taps);
				taps.get(Integer.parseInt(parts[1])).performClick();
				break;
			case "wait":
				// Real time and the looper's clock move together in 100 ms slices, so background
				// threads and delayed main-looper posts both get their turn. For example,
				// wait:0.25 runs slices of 100, 100 and 50 ms.
				for (long left = (long) (Double.parseDouble(parts[1]) * 1000); left > 0; left -= 100) {
					Thread.sleep(Math.min(100, left));
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
				}
				break;
			case "resume":
				adapter.onResume();
				break;
			case "pause":
				adapter.onPause();
				break;
			case "back":
				log("onBackPressed -> " + adapter.onBackPressed());
				break;
			case "timeout":
				adapter.requestTimeOut();
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step);
		}
		settle();
	}

	/** Starts the adapter's request, as its format does. */
	public boolean request() {
		// The feed base goes first, since only its request takes an index. An adapter that is none
		// of the first four is cast to h.
		return adapter instanceof e ? ((e) adapter).startRequestAd(1)
				: adapter instanceof c ? ((c) adapter).startRequestAd()
				: adapter instanceof d ? ((d) adapter).startRequestAd()
				: adapter instanceof g ? ((g) adapter).startRequestAd()
				: ((h) adapter).startRequestAd();
	}

	/**
	 * Runs the main looper's work that is due, Volley's answers included, until nothing has
	 * changed for half a second, or five seconds have passed.
	 */
	public void settle() throws InterruptedException {
		String last = null;
		long quietSince = System.currentTimeMillis(), start = quietSince;
		while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() - start < 5000) {
			shadowOf(Looper.getMainLooper()).idle();
			// A change in the event count or in any view restarts the quiet half second.
			String now = events.size() + tree();
			if (!now.equals(last)) {
				last = now;
				quietSince = System.currentTimeMillis();
			}
			// The sleep gives background threads time to post their answers to the main looper.
			Thread.sleep(20);
		}
	}

	/** The window's views: class, id, text, size, visibility, and [tap N] on each clickable one. */
	public String tree() {
		StringBuilder out = new StringBuilder();
		print(activity.getWindow().getDecorView(), "", out, new ArrayList<>());
		return out.toString();
	}

	/** Prints the view and those under it, collecting the clickable ones in taps by their number. */
	private void print(View view, String indent, StringBuilder out, List<View> taps) {
		out.append(indent).append(view.getClass().getSimpleName());
		// Views without an id (View.NO_ID, -1) print none.
		if (view.getId() > 0) {
			// Ids with a top byte of 0x7f belong to the app's resources and print by entry name.
			// Other ids print as numbers.
			out.append(" #").append((view.getId() >>> 24) == 0x7f
					? activity.getResources().getResourceEntryName(view.getId()) : view.getId());
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		out.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
		out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
		// isShown() needs the view and all its ancestors to be visible, so hidden views get no tap
		// number.
		if (view.isClickable() && view.isShown()) {
			// Numbers start at 0 and follow depth-first order, parents before children.
			out.append(" [tap ").append(taps.size()).append(']');
			taps.add(view);
		}
		out.append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ", out, taps);
			}
		}
	}

	private void log(String event) {
		events.add(event);
		System.out.println("  " + event);
	}

	@Override
	public void onReceiveAdSuccess(AdAdapter<?, ?> adapter) {
		log("onReceiveAdSuccess");
	}

	@Override
	public void onReceiveAdSuccess(e adapter, List<f> ads) {
		// Only the last delivered list is kept.
		feed = ads;
		// Expects at least one item in the list.
		log("onReceiveAdSuccess " + ads.size() + " " + ads.get(0).getContent().keySet());
	}

	@Override
	public void onReceiveAdFailed(AdAdapter<?, ?> adapter, String error) {
		log("onReceiveAdFailed " + error);
	}

	@Override
	public void onShowAd(AdAdapter<?, ?> adapter) {
		log("onShowAd");
	}

	@Override
	public void onClickAd(AdAdapter<?, ?> adapter) {
		log("onClickAd");
	}

	@Override
	public void onCloseAd(AdAdapter<?, ?> adapter) {
		log("onCloseAd");
	}

	@Override
	public void onHideCloseBtn(c adapter) {
		log("onHideCloseBtn");
	}

	@Override
	public void onRequestAnswered(h adapter) {
		log("onRequestAnswered");
	}

	@Override
	public void onVideoStarted(h adapter) {
		log("onVideoStarted");
	}

	@Override
	public void onVideoCompleted(h adapter) {
		log("onVideoCompleted");
	}

	@Override
	public void onVideoRewarded(h adapter, String reward) {
		log("onVideoRewarded");
	}

	@Override
	public void onCloseVideo(h adapter) {
		log("onCloseVideo");
	}
}
