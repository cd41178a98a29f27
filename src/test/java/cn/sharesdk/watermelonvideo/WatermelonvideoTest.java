/*
 * Drives Watermelonvideo under Robolectric and checks the callbacks it sends and the activity it
 * starts. The static helpers, also used by ShareExample, install the video app's package, build
 * ShareParams and read the next started activity. Recorder keeps each callback as a string, so one
 * assertEquals compares a whole sequence. Each test has its own platform and listener fields. Only
 * calls made after setPlatformActionListener can be recorded.
 */
package cn.sharesdk.watermelonvideo;

import static cn.sharesdk.framework.Platform.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WatermelonvideoTest {
	/**
	 * A content URI that the tests expect to be passed on unchanged as the stream.
	 */
	static final Uri URI = Uri.parse("content://media/external/video/media/7");

	// Notes each callback with its action; ACTION_SHARE is 9 in the stand-in.
	static class Recorder extends ArrayList<String> implements PlatformActionListener {
		/**
		 * Entries stay in call order, and ArrayList.toString joins them as "[x, y]", which is the
		 * form the assertions spell out.
		 */
		public void onComplete(Platform p, int action, HashMap<String, Object> res) { add("onComplete " + action); }
		public void onError(Platform p, int action, Throwable t) { add("onError " + action + " " + t.getMessage()); }
		public void onCancel(Platform p, int action) { add("onCancel " + action); }
	}

	static void installVideoApp() {
		// With this package registered, getPackageInfo succeeds in Platform.checkClient, so the
		// client counts as valid. Without it, the tests expect "no client error".
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.ss.android.article.video");
	}

	/**
	 * Nulls are stored as given. A share type of 0 counts as unset, and the test expects it to be
	 * refused with "Please set shareType".
	 */
	static ShareParams params(int type, Uri uri, String path) {
		ShareParams params = new ShareParams();
		params.setShareType(type);
		params.setVideoUri(uri);
		params.setFilePath(path);
		return params;
	}

	// The activity started next, with its stream, or null.
	static String started() {
		// Robolectric removes the intent it returns, so a second call gives the next start or
		// null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().flattenToString() + " " + intent.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	final Watermelonvideo platform = new Watermelonvideo();
	final Recorder listener = new Recorder();

	/**
	 * Expects exactly one start of the app-link activity carrying the given stream, followed by
	 * onComplete for the share action.
	 */
	void assertShared(Uri uri, String path, String stream) {
		installVideoApp();
		platform.setPlatformActionListener(listener);
		platform.share(params(SHARE_VIDEO, uri, path));
		assertEquals("com.ss.android.article.video/com.ss.android.article.base.feature.link.AppLinkActivity " + stream, started());
		assertEquals("[onComplete 9]", listener.toString());
	}

	@Test
	public void registers() {
		assertEquals("Watermelonvideo 1 69", platform.getName() + " " + platform.getVersion() + " " + platform.getPlatformId());
	}

	@Test
	public void sharesUriBeforePath() {
		// When both a URI and a path are given, the URI wins as the stream.
		assertShared(URI, "/sdcard/clip.mp4", URI.toString());
	}

	@Test
	public void sharesPathWithoutUri() {
		assertShared(null, "/sdcard/clip.mp4", "file:///sdcard/clip.mp4");
	}

	@Test
	public void refusesWhatItCannotShare() {
		installVideoApp();
		// An image share, a video with neither a URI nor a non-empty path, and a type of 0 must
		// each be refused with its own message.
		ShareParams[] refused = { params(SHARE_IMAGE, URI, null), params(SHARE_VIDEO, null, ""), params(0, URI, null) };
		// No listener is set yet, so these shares must not throw, and they leave nothing recorded.
		for (ShareParams params : refused) {
			platform.share(params);
		}
		platform.setPlatformActionListener(listener);
		for (ShareParams params : refused) {
			platform.share(params);
		}
		// With this setting, startActivity throws when no activity resolves. The test expects that
		// failure to reach onError with Intent.ACTION_SEND as its message, not to escape share.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		platform.share(params(SHARE_VIDEO, URI, null));
		assertEquals("[onError 9 not support share image, onError 9 Please set video params, onError 9 Please set shareType, "
				+ "onError 9 " + Intent.ACTION_SEND + "]", listener.toString());
	}

	@Test
	public void needsTheVideoApp() {
		platform.setPlatformActionListener(listener);
		// With no package installed, the share and the authorize each report "no client error"
		// under their own action, 9 and then 1, and nothing is started.
		platform.share(params(SHARE_VIDEO, URI, null));
		platform.authorize();
		assertNull(started());
		installVideoApp();
		// After installing the package, the same authorize completes with action 1.
		platform.authorize();
		assertEquals("[onError 9 no client error, onError 1 no client error, onComplete 1]", listener.toString());
	}

	@Test
	public void cancelsUnsupportedActions() {
		platform.setPlatformActionListener(listener);
		// Each unsupported call cancels under its own action. doCustomerProtocol reports the
		// action it was given, 42 here.
		platform.follow(null);
		platform.timeline(0, 0, null);
		platform.userInfor(null);
		platform.getFriendList(0, 0, null);
		platform.doCustomerProtocol(null, null, 42, null, null);
		assertEquals("[onCancel 3, onCancel 7, onCancel 8, onCancel 4, onCancel 42]", listener.toString());
		// These list getters return null and record no callback.
		assertNull(platform.getFollowings(0, 0, null));
		assertNull(platform.getFollowers(0, 0, null));
		assertNull(platform.getBilaterals(0, 0, null));
	}
}
