// Stand-in for the sharing framework that loads the plug-in: what the plug-in and its app use.
package cn.sharesdk.framework;

import android.app.ActivityThread;
import android.net.Uri;

public abstract class Platform {
	public static final int SHARE_IMAGE = 2, SHARE_VIDEO = 6;
	public static final int ACTION_SHARE = 9, ACTION_FOLLOWING_USER = 3, ACTION_USER_INFOR = 8, ACTION_GETTING_FRIEND_LIST = 4;

	protected String pkgName;
	protected boolean isClientValid;
	protected PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	private void checkClient() {
		try {
			ActivityThread.currentApplication().getPackageManager().getPackageInfo(pkgName, 0);
			isClientValid = true;
		} catch (Exception e) {
			isClientValid = false;
		}
	}

	public void authorize() {
		checkClient();
		doAuthorize(null);
	}

	public void share(ShareParams params) {
		checkClient();
		if (checkAuthorize(ACTION_SHARE, params)) {
			doShare(params);
		}
	}

	protected void afterRegister(int action, Object extra) {
		if (listener != null) {
			listener.onComplete(this, action, null);
		}
	}

	protected abstract void doAuthorize(String[] permissions);

	protected abstract boolean checkAuthorize(int action, Object extra);

	protected abstract void doShare(ShareParams params);

	public static class ShareParams {
		private int shareType;
		private Uri videoUri;
		private String filePath;

		public int getShareType() { return shareType; }
		public void setShareType(int shareType) { this.shareType = shareType; }
		public Uri getVideoUri() { return videoUri; }
		public void setVideoUri(Uri videoUri) { this.videoUri = videoUri; }
		public String getFilePath() { return filePath; }
		public void setFilePath(String filePath) { this.filePath = filePath; }
	}
}
