package app.videocall.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Other message codes are ignored. 1114 needs callControls to be set already, which means the
 * fragment must be attached.
 */
public class CallHandler extends Handler {

	/**
     * Instantiates a new call handler.
     *
     * @param fragment the fragment
     */
    public CallHandler(CallFragment fragment) {
        this.callFragment = fragment;
    }

	public final CallFragment callFragment;
	
	/*
	 * Disconnects the call when message 1114 arrives.
	 */
	@Override
	public void handleMessage(Message msg) {
		
	    switch (msg.what) {
	        case 1114:
	            callFragment.callControls.disconnect();
	            break;
	    }
	} 
}
