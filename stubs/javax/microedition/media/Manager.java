/*
 * Stand-in for the media API's javax.microedition.media.Manager. MicroEmulator's own Manager gives
 * no player for "audio/mp3" and its players have no VolumeControl, and these machines have no sound
 * device. This one gives a silent player: it reads the clip's length from the MP3's frames (JLayer)
 * and runs its media time with the clock while started, telling its listeners when it starts,
 * stops and reaches the end. Built before MicroEmulator's jar on the class path, so it is the one
 * loaded.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VolumeControl;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Header;

public final class Manager {
    /**
     * The type is never checked and every stream is read as MP3 frames, while the real Manager
     * throws MediaException for a type it cannot play.
     */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        Bitstream frames = new Bitstream(stream);
        float ms = 0;
        try {
            for (Header h = frames.readFrame(); h != null; h = frames.readFrame()) {
                ms += h.ms_per_frame();
                frames.closeFrame();
            }
            frames.close();
        } catch (BitstreamException e) {
            throw new MediaException(e.toString());
        }
        return new SilentPlayer((long) (ms * 1000), type);
    }

    static class SilentPlayer implements Player, VolumeControl {
        private final long duration;
        private final String type;
        private final Vector listeners = new Vector();
        private int state = UNREALIZED;
        private int level = 100;
        private boolean muted;
        /** Media time when last started or set, and the clock then, in milliseconds. */
        private long base, startedAt;
        /** Counts starts, stops and seeks, so that a run's end of media is sent only for that run. */
        private int run;

        SilentPlayer(long duration, String type) {
            this.duration = duration;
            this.type = type;
        }

        public synchronized void realize() {
            if (state == UNREALIZED) {
                state = REALIZED;
            }
        }

        public synchronized void prefetch() {
            if (state == UNREALIZED || state == REALIZED) {
                state = PREFETCHED;
            }
        }

        public void start() {
            synchronized (this) {
                if (state == STARTED || state == CLOSED) {
                    return;
                }
                if (base >= duration) {
                    base = 0;
                }
                state = STARTED;
                play();
            }
            send(PlayerListener.STARTED, new Long(getMediaTime()));
        }

        public void stop() {
            synchronized (this) {
                if (state != STARTED) {
                    return;
                }
                base = getMediaTime();
                state = PREFETCHED;
                run++;
            }
            send(PlayerListener.STOPPED, new Long(base));
        }

        public synchronized void deallocate() {
        }

        /**
         * No CLOSED event is sent, unlike a real Player.
         */
        public synchronized void close() {
            state = CLOSED;
            run++;
        }

        public synchronized long setMediaTime(long now) {
            base = Math.max(0, Math.min(now, duration));
            if (state == STARTED) {
                play();
            }
            return base;
        }

        public synchronized long getMediaTime() {
            if (state != STARTED) {
                return base;
            }
            return Math.min(duration, base + (System.currentTimeMillis() - startedAt) * 1000);
        }

        /** Runs the clock from base and sends END_OF_MEDIA when it reaches the clip's length. */
        private void play() {
            startedAt = System.currentTimeMillis();
            final int mine = ++run;
            final long left = (duration - base) / 1000;
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(left);
                    } catch (InterruptedException e) {
                    }
                    synchronized (SilentPlayer.this) {
                        if (run != mine) {
                            return;
                        }
                        base = duration;
                        state = PREFETCHED;
                    }
                    send(PlayerListener.END_OF_MEDIA, new Long(duration));
                }
            }.start();
        }

        private void send(String event, Object data) {
            Object[] all;
            synchronized (listeners) {
                all = new Object[listeners.size()];
                listeners.copyInto(all);
            }
            for (int i = 0; i < all.length; i++) {
                ((PlayerListener) all[i]).playerUpdate(this, event, data);
            }
        }

        public synchronized int getState() {
            return state;
        }

        public long getDuration() {
            return duration;
        }

        public String getContentType() {
            return type;
        }

        /**
         * Ignored, so a clip always plays once. A real Player repeats it count times.
         */
        public void setLoopCount(int count) {
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public void removePlayerListener(PlayerListener listener) {
            listeners.removeElement(listener);
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public Control getControl(String name) {
            return name.endsWith("VolumeControl") ? this : null;
        }

        /**
         * Neither this nor setLevel sends VOLUME_CHANGED to the listeners, as a real VolumeControl
         * does.
         */
        public synchronized void setMute(boolean mute) {
            muted = mute;
        }

        public synchronized boolean isMuted() {
            return muted;
        }

        public synchronized int setLevel(int value) {
            level = Math.max(0, Math.min(value, 100));
            return level;
        }

        public synchronized int getLevel() {
            return level;
        }
    }
}
