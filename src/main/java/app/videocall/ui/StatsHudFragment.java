/*
 * Shows org.webrtc statistics reports as text on a call overlay. updateEncoderStatistics turns
 * each StatsReport into name-value lines and routes it to the bandwidth, connection, send or
 * receive text, but only while hudUpdating is true, which onStart sets and onStop clears. The
 * fragment arguments decide through debugVisible whether the call-stat text and the debug toggle
 * are shown; the four stat texts start hidden on every start, and the toggle, when debugVisible is
 * true, flips them together.
 */
package app.videocall.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.stats.CallStats;

import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.StatsReport;

@SuppressLint("WrongConstant")
public class StatsHudFragment extends Fragment {
	
	public View rootView;
	public ImageButton debugToggle;
	public TextView 
    callStatText,
    bweText, 
    connectionText,
    sendText,
    recvText;
	
	/**
	 * Volatile so that the value written by onStart and onStop is seen by whichever thread calls
	 * updateEncoderStatistics.
	 */
	public volatile boolean hudUpdating;
	public boolean isVideoCall;
	public boolean debugVisible;
	public CallStats statsProvider;
	
	//helper method to get map out of stats report
	public final Map<String, String> toMap(final StatsReport report) {
	    // Each value becomes one entry keyed by its name, so a repeated name keeps only its last
	    // value, and HashMap iteration gives the lines in no fixed order.
	    final Map<String, String> map = new HashMap<String, String>();
	    for (final StatsReport.Value v : report.values) {
	        map.put(v.name, v.value);
	    }
	    return map;
	}
	
	/**
	 * Writes each report into its stat text: bandwidth, candidate pair, then the send and receive
	 * streams. Reports that arrive while the fragment is stopped are dropped.
	 */
	public void updateEncoderStatistics(final StatsReport[] reports) {
		if (!hudUpdating) {
			return;
		}
		for (final StatsReport report : reports) {
			final StringBuilder text = new StringBuilder();
			for (final Map.Entry<String, String> value : toMap(report).entrySet()) {
				text.append(value.getKey()).append(": ").append(value.getValue()).append('\n');
			}
			// The type checks come before the id check: a VideoBwe report goes to bweText even if
			// its id contains "send", and a report matching none of the three tests lands in
			// recvText. setText replaces earlier content, so when several reports in one array map
			// to the same text only the last stays.
			final TextView target = report.type.equals("VideoBwe") ? bweText
					: report.type.equals("googCandidatePair") ? connectionText
					: report.id.contains("send") ? sendText : recvText;
			target.setText(text);
		}
	}

	 //debug method
    public void setStatsVisibility(int visibility) {
    	bweText.setVisibility(visibility);
    	connectionText.setVisibility(visibility);
         
    	sendText.setVisibility(visibility);
          
    	recvText.setVisibility(visibility);
          
    	// Every call also sets the four stat texts to 5-point size, whatever visibility is passed;
    	// callStatText is not touched.
    	bweText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
    	connectionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
    	sendText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
    	recvText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);

    }
    
	@Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_hud, container, false);
		
		callStatText = rootView.findViewById(R.id.stat_call);
    	bweText = rootView.findViewById(R.id.videohud_stat_bwe);
    	connectionText = rootView.findViewById(R.id.videohud_stat_connection);
    	sendText = rootView.findViewById(R.id.Videohud_stat_video_send);
    	recvText = rootView.findViewById(R.id.videohud_stat_video_recv);
    	debugToggle = rootView.findViewById(R.id.toggle_debug);
    	
    	debugToggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toggle does nothing unless the arguments enabled the debug HUD; otherwise
				// bweText's current visibility stands for the whole group, and all four texts flip
				// together.
				if (debugVisible) {
				setStatsVisibility(bweText.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
				}
			}
		});
		
		return rootView;
    }
	
	@Override
    public void onStart() {
        super.onStart();
        
        Bundle args = getArguments();
       
        if (args != null) {
        	isVideoCall = args.getBoolean(LiveCallActivity.EXTRA_VIDEO_CALL, true);
            debugVisible = args.getBoolean(LiveCallActivity.EXTRA_DISPLAY_HUD, false);
        }
        
        // Without arguments debugVisible keeps its previous value, false on the first start, so
        // the call-stat text and toggle stay hidden.
        int visibility = debugVisible ? View.VISIBLE : View.INVISIBLE;
        
        callStatText.setVisibility(visibility);
        debugToggle.setVisibility(visibility);
        
        /*
         * Switch off the debug stats overlay
         */
        setStatsVisibility(View.INVISIBLE);
        
        // HUD updates are enabled while the fragment is started.
        hudUpdating = true;
	}

	@Override
    public void onStop() {
        // Cleared before super.onStop, so reports arriving from here on are dropped.
        hudUpdating = false;
        super.onStop();
    }
	
}
