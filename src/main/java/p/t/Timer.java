/*
 * Measures elapsed wall-clock seconds, comparing the hour, minute and second read at start with
 * those read at each query. stop and getSeconds never move the base, so the count keeps running
 * after stop. Results fall in 0..86399.
 */
package p.t;

import java.util.Calendar;
import java.util.Date;

public class Timer {
	private Date date = null;
	private int h0,h;
	private int hd;
	private int m0,m;
	private int md;
	private int s0,s;
	private int sd;
	public boolean stop;
	public Timer(){
		init();
	}
	private void sTime(boolean start){
		date = null;
		date = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		h = c.get(Calendar.HOUR_OF_DAY);
		m = c.get(Calendar.MINUTE);
		s = c.get(Calendar.SECOND);
		if(start) {
			h0 = h;
			m0 = m;
			s0 = s;
		}
	}
	private int calc(boolean start){
		sTime(start);
		hd=h-h0;
		md=m-m0;
		sd=s-s0;
		// A negative count went past midnight, so one day is added.
		int sec = hd*60*60+md*60+sd;
		if(sec<0){
			sec += 24*60*60;
		}
		return sec;
	}
	public void init(){
		stop=false;
		// Before start the base is 00:00:00, so queries return the seconds since midnight.
		md=hd=sd=h0=m0=s0=s=m=h=0;
	}
	public void start(){
		init();
		sTime(true);
	}
	public int stop(){
		stop = true;
		return calc(false);
	}
	public int getSeconds(){
		return calc(false);
	}
}
