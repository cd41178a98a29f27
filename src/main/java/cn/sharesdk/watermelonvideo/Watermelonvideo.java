/*
 * Share platform for a video app whose package is set in the constructor: authorization and
 * sharing go ahead only when isClientValid is true, and otherwise the listener gets an error.
 * doShare gates byPassShare, which handles only video shares, preferring a video URI over a file
 * path and passing either to a g helper set up with the same package and an activity name. Image
 * shares, missing video params and other share types report errors. Social actions are answered
 * with onCancel, and the friendship and content-filter hooks return null.
 */
package cn.sharesdk.watermelonvideo;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.a.b.f;
import cn.sharesdk.framework.utils.g;

import java.util.HashMap;

public class Watermelonvideo extends Platform {
	/**
	 * The simple class name, which getName returns.
	 */
	public static final String NAME = Watermelonvideo.class.getSimpleName();
	
	public Watermelonvideo(){
	    super();
	    // The same package string is passed to the helper in byPassShare.
	    pkgName="com.ss.android.article.video";
	}

	protected void initDevInfo(String platName) {
	}
	
	public String getName() {
		return NAME;
	}
		
	public int getVersion() {
		return 1;
	}

	protected int getPlatformId() {
		return 69;
	}
	
	protected void setNetworkDevinfo() {
	}

	/**
	 * No credentials are requested: with a valid client it goes straight to afterRegister with
	 * action 1 and a null extra.
	 */
	protected void doAuthorize(String[] permissions) {
        if (isClientValid){
            afterRegister(1, null);
        }else if(listener!=null){
            listener.onError(this, 1, new Throwable("no client error"));
        }
	}
	
	/**
	 * Returns false whenever the client is invalid, whether or not a listener is there to receive
	 * the error.
	 */
	protected boolean checkAuthorize(int action, Object extra) {
		if(isClientValid) {
			return true;
		}else if(listener!=null){
		    listener.onError(this, action, new Throwable("no client error"));
		    return false;
		}
		return false;
	}
	
	public void byPassShare(ShareParams shareParams){
	    // Any Throwable raised while sharing, including from the helper calls, goes to onError
	    // with ACTION_SHARE instead of propagating.
	    try {
            if (shareParams.getShareType() == Platform.SHARE_IMAGE) {
                // With no listener, an image share ends silently.
                if(listener == null) {
                    return;
                }
                listener.onError(this, Platform.ACTION_SHARE, new Throwable("not support share image"));
            } else if (shareParams.getShareType() == Platform.SHARE_VIDEO) {
            	// The URI wins: the file path is checked only when getVideoUri() is null, and each
            	// branch returns, so only one helper call happens.
            	if(null != shareParams.getVideoUri()){
                    g helper = new g(); 
                    helper.a("com.ss.android.article.video", "com.ss.android.article.base.feature.link.AppLinkActivity");
                    helper.a(shareParams.getVideoUri(), this, listener);
                    return;
                }
            	
            	if (!TextUtils.isEmpty(shareParams.getFilePath())) {
            		g helper = new g(); 
                    helper.a("com.ss.android.article.video", "com.ss.android.article.base.feature.link.AppLinkActivity");
                    helper.a(shareParams.getFilePath(), this, listener);
                    return;
				}
            	
            	// Reached when the share is a video but has neither a URI nor a non-empty path.
            	if(listener != null){       
            		listener.onError(this, Platform.ACTION_SHARE, new Throwable("Please set video params"));
            	}
            } else {
                if(listener != null){       
                    listener.onError(this, Platform.ACTION_SHARE, new Throwable("Please set shareType"));
                }
            }
        }
        catch(Throwable t) {
            if(listener != null) {
                listener.onError(this, Platform.ACTION_SHARE, t);
            }
        }
	}

	protected void doShare(ShareParams shareParams) {
		if (isClientValid) {
			byPassShare(shareParams);
		} else if (listener != null) {
			listener.onError(this, Platform.ACTION_SHARE, new Throwable("no client exception"));
		}
	}
	
	protected void follow(String u) {
		if(listener != null) {
			listener.onCancel(this, Platform.ACTION_FOLLOWING_USER);
		}
	}
	
	protected void timeline(int count, int page, String since_id) {
		if(listener != null) {
			listener.onCancel(this, 7);
		}
	}
	
	protected void userInfor(String uid) {
		if(listener != null) {
			listener.onCancel(this, Platform.ACTION_USER_INFOR);
		}
	}
	
	protected void getFriendList(int count, int page, String cursor) {
		if(listener != null) {
			listener.onCancel(this, Platform.ACTION_GETTING_FRIEND_LIST);
		}
	}
	
	protected HashMap<String, Object> getFollowings(int count, int page, String cursor) {
		return null;
	}
	
	protected HashMap<String, Object> getFollowers(int count, int page, String cursor) {
		return null;
	}
	
	protected HashMap<String, Object> getBilaterals(int count, int page, String cursor) {
		return null;
	}
	
	protected HashMap<String, Object> filterFriendshipInfo(int action, HashMap<String, Object> hashons) {
		return null;
	}

	protected void doCustomerProtocol(String url, String method, int action, HashMap<String, Object> values,
			HashMap<String, String> headerParams) {
		if(listener != null) {
			// Cancels with the caller's action code rather than a fixed one.
			listener.onCancel(this, action);
		}
	}
	protected f.a filterShareContent(ShareParams shareParams,
			HashMap<String, Object> customizeds) {
		return null;
	}

	public boolean hasShareCallback() {
		return false;
	}

}
