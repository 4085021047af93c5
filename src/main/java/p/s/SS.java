/*
 * Full-screen volume screen that shows CP.VOLUME as a column of bar segments filled from the
 * bottom, with labels around it, and changes the volume from key presses. Each key goes through
 * act, which changes CP.VOLUME in steps of DD within 0..100. It then pushes the new level to CP,
 * starts or stops playback when the level crosses zero, rebuilds the layout in setR and repaints.
 * Leaving goes to help, the game or the menu, and the finish flag makes it happen at most once per
 * showing.
 */
package p.s;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import p.CP;
import p.c.R;
import p.c.te.LineItem;

public class SS extends FullCanvas{
	CP m;
	private final int anchor = Graphics.TOP|Graphics.LEFT;
	private boolean fromGame;
	private R r;
	private Font f,fM,fB;
	/**
	 * oldV is the volume before the current action; total is the segment count, size the segment
	 * height in pixels and n the filled segment count.
	 */
	private int oldV,total,size,n;
	private final int space =2;
	private LineItem[] te;
	/**
	 * finish blocks repeat calls to leave until showNotify clears it; help picks the help screen
	 * over the game or menu.
	 */
	private boolean finish,help;
	/**
	 * Volume step, which also sets the segment count: 100/5 gives 20 segments.
	 */
	private int DD = 5;
	public SS(CP m,boolean c){
		total = size = n = 0;
		f=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		fM=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
		fB=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_LARGE);
		finish = help = false;
		this.m = m;
		fromGame = c;
		oldV = CP.VOLUME;
		r = new R();
		te = new LineItem[6];
		// te[0] is the title, drawn large; te[1..3] sit beside the bar's bottom, middle and top.
		// All four have red and green at 255.
		for(int i =0;i<4;i++){
			te[i] = new LineItem();
			te[i].style = 42+i;
			te[i].color.r = 255;
			te[i].color.g = 255;
		}
		te[4] = new LineItem();
		te[5] = new LineItem();
		// The on/off label depends on whether the volume is zero when the screen is built.
		te[4].style = getOnOff();
		te[5].style = p.R.BACK;
		te[4].color.r = 255;
		te[5].color.r = 255;
		setR();
	}
	
	protected void paint(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0,255,0);
		// Segment i's top is size*i plus the gaps above the bar's bottom, so i=1 is the lowest
		// segment.
		for(int i =1;i<=n;i++){
			g.fillRect(r.x, r.y+r.h-size*i-space*(i-1), r.w, size);
		}
		if(n==0){
			g.setColor(255,0,0);
			g.drawLine(r.x, r.y+r.h, r.x+r.w, r.y+r.h);
		}
		g.setFont(f);
		g.setColor(te[0].color.r,te[0].color.g,te[0].color.b);
		for(int i = 0;i<4;i++){
			g.setFont(i==0?fB:f);
			g.drawString(p.R.get(te[i].style), te[i].x, te[i].y, anchor);
		}
		g.setColor(te[4].color.r,te[4].color.g,te[4].color.b);
		g.setFont(fM);
		for(int i = 4;i<6;i++){
			g.drawString(p.R.get(te[i].style), te[i].x, te[i].y, anchor);
		}
	}

	protected void keyPressed(int key) {
		switch(key){
		case Canvas.KEY_NUM0:
			act(6);
			break;
		case Canvas.KEY_NUM1:
			help();
			break;
		case -7:
			leave();
			break;
		case -5:
			act(5);
			break;
		case -2:
			act(2);
			break;
		case -6:
			act(6);
			break;
		case -1:
			act(1);
			break;
		}
	}
	// 1 = up, 2 = down, 5 = reset to default, 6 = toggle sound on/off
	private void act(int a){
		// Reset first so the checks below see only this action's change.
		oldV = CP.VOLUME;
		switch(a){
		case 1:
			up();
			break;
		case 2:
			down();
			break;
		case 5:
			press();
			break;
		case 6:
			soundOnOff();
			break;
		}
		if(CP.VOLUME!=oldV){
			this.m.setVolume();
		}
		// Only a crossing of zero swaps the on/off label and stops or restarts playback; moves
		// between non-zero levels just set the volume.
		if(CP.VOLUME==0 && oldV>0){
			te[4].style = getOnOff();
			this.m.stop();
		}else if(oldV==0 && CP.VOLUME>0){
			te[4].style = getOnOff();
			this.m.play();
		}
		setR();
		this.repaint();
	}
	private void soundOnOff(){
		// Unmuting restores the level saved at mute, or the default if none was saved; muting
		// saves the current level.
		if(CP.VOLUME==0){
			if(CP.lastVOL==0){
				press();
			}else{
				CP.VOLUME = CP.lastVOL;
			}
		}else{
			CP.lastVOL = CP.VOLUME;
			CP.VOLUME = 0;
		}
	}
	private int getOnOff(){
		return CP.VOLUME==0?46:47;
	}
	private void up(){
		// Clamped: 98+5=103 becomes 100.
		CP.VOLUME+=DD;
		if(CP.VOLUME>100){
			CP.VOLUME = 100;		
		}
	}
	private void down(){
		CP.VOLUME-=DD;
		if(CP.VOLUME<0){
			CP.VOLUME = 0;
		}
	}
	private void press(){
		this.m.setDefault();
	}
	private void setR(){
		// The bar is as wide as the title text.
		r.w = gW(fB,p.R.get(te[0].style));
		int maxH = this.getHeight()-10-gH(fB);
		r.x=50;
		this.total = 100/DD;
		// Integer division: volume 37 fills 7 segments.
		this.n = CP.VOLUME/DD;
		// Fits all segments and gaps into maxH: maxH 278 gives (278-38)/20=12, and
		// r.h=20*12+38=278.
		this.size=(maxH-(this.total-1)*space)/this.total;
		r.h = this.total*this.size+(this.total-1)*space;
		// Centres the title, a 2-pixel gap and the bar vertically.
		te[0].y = (getHeight()-r.h-2-gH(fB))/2;
		r.y = te[0].y+gH(fB)+2;
		te[0].x = r.x;
		te[1].x = te[2].x = te[3].x = r.x+r.w+5;
		te[1].y = r.y+r.h-gH(f)/2;
		te[2].y = r.y+r.h/2-gH(f)/2;
		te[3].y = r.y-gH(f)/2;
		// On screens at least 800 wide, both bottom labels line up right, aligned to the wider
		// one, with on/off at the top; otherwise they share the bottom row, left and right.
		if(getWidth()>=800){
			int ww = gW(fM,p.R.get(te[4].style))>gW(fM,p.R.get(te[5].style))?gW(fM,p.R.get(te[4].style)):gW(fM,p.R.get(te[5].style));
			te[4].x = te[5].x = getWidth()-ww-3;
			te[4].y = 5;
			te[5].y = getHeight()-gH(fM)-5;
		}else{
			te[4].y = te[5].y=getHeight()-gH(fM)-3;
			te[4].x = 3;			
			te[5].x = getWidth()-gW(fM,p.R.get(te[5].style))-3;
		}
	}
	private int gW(Font f, String st){
		return f.stringWidth(st);
	}
	private int gH(Font f){
		return f.getHeight();
	}
	private void help(){
		help = true;
		leave();
	}
	private void leave(){
		if(!finish){
			finish=true;
			if(help){
				if(fromGame)this.m.openHelp(12);
				else this.m.openHelp(11);
			}else{
				if(fromGame)this.m.display(CP.GAME);
				else{
					// Playback stops only when returning to the menu; returning to the game keeps
					// it running.
					this.m.stop();
					this.m.display(CP.MENU);
				}
			}
		}
	}
	/**
	 * Clears the flags so leave works again after the screen comes back, and resumes playback.
	 */
	protected void showNotify() {
		help = finish = false;
		this.m.play();
		this.repaint();
	}
	protected void hideNotify() {
		leave();
	}
}
