/*
 * Plays the MP3 resource "/s.1" through one MIDP Player that is realized and prefetched up front,
 * with its volume taken from CP.VOLUME. As its own listener it loops the track, restarting at each
 * end unless CP.OUT is set, in which case it raises CP.outON instead. It keeps on in step with
 * STARTED and STOPPED events. Setup and playback exceptions are swallowed, so a failed setup
 * leaves vC null and setVolume does nothing.
 */
package p.s;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import p.CP;

public class Sound implements PlayerListener{
	private Player player = null;
	private VolumeControl vC ;
	public boolean on = false;
	public Sound(){
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/s.1"), "audio/mp3");
			player.addPlayerListener(this);
			player.realize();
			player.prefetch(); 
			vC = (VolumeControl)player.getControl("VolumeControl");
			setVolume();
		} catch (Exception e) {
		}	
	}
	public void setVolume(){
		if(vC!=null) vC.setLevel(CP.VOLUME);
	}
	private void play(){
		try {
			// Rewinding makes each start play from the beginning.
			player.setMediaTime(0L); 
			player.start();
		} catch (Exception e) {
		}
	}
	public void playerUpdate(Player player, String event, Object data) {
		
		if(event == PlayerListener.END_OF_MEDIA){
			if(CP.OUT){
				CP.outON = true;
			}else{
				play();
			}
			
		}else if(event==PlayerListener.STOPPED){
			on = false;
		}else if(event==PlayerListener.STARTED){
			on = true;
		}
	}
	public void stop(){
		try{
			player.stop(); 
		} catch (Exception e) {
		}
	}
	public void close(){
		if(player!=null){
			try{
				player.close();
			}catch(Exception e){
				
			}
			// Cleared so a second close does nothing; the media time then reads 0 and gSS fails on
			// the null player.
			player = null;
		}
	}
	public int gSS(){
		return player.getState();
	}
	public void p(){
		play();
	}
	public void s(){
		stop();
	}
	public long getTime(){
		return player==null?0:player.getMediaTime(); 
	}
}
