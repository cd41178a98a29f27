// Stand-in for the sharing framework's helper that hands a video to another app.
package cn.sharesdk.framework.utils;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;

public class g {
	private ComponentName target;

	public void a(String pkgName, String activityName) {
		target = new ComponentName(pkgName, activityName);
	}

	public void a(Uri uri, Platform platform, PlatformActionListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("video/*").setComponent(target)
				.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityThread.currentApplication().startActivity(intent);
		if (listener != null) {
			listener.onComplete(platform, Platform.ACTION_SHARE, null);
		}
	}

	public void a(String path, Platform platform, PlatformActionListener listener) {
		a(Uri.fromFile(new File(path)), platform, listener);
	}
}
