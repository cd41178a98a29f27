/*
 * Runs one share by hand under Robolectric: it installs the video app's package, authorizes, and
 * shares the video named by the "video" system property. It then prints the callbacks heard and
 * the activity started.
 */
package cn.sharesdk.watermelonvideo;

import static cn.sharesdk.watermelonvideo.WatermelonvideoTest.*;

import android.net.Uri;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Plays the app that hosts the platform; see README.md.
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
	@Test
	public void run() {
		installVideoApp();
		Watermelonvideo platform = new Watermelonvideo();
		Recorder listener = new Recorder();
		platform.setPlatformActionListener(listener);
		platform.authorize();
		// If the property is missing, the path is "", which the tests expect to be refused with
		// "Please set video params".
		String video = System.getProperty("video", "");
		// A value containing a colon is used as the URI as well as the path. Any other value
		// leaves the URI null.
		platform.share(params(Platform.SHARE_VIDEO, video.contains(":") ? Uri.parse(video) : null, video));
		System.out.println("heard " + listener + "\nstarted " + started());
	}
}
