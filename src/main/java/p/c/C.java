/*
 * Runs a picture-puzzle screen on a full-screen canvas driven by its own thread: run sleeps sp
 * milliseconds and calls tick, which repaints each pass. Before play starts (cut false), initPuzle
 * and then build spread the setup over many ticks, loading templates, cutting one piece image at a
 * time and moving a progress bar. cutNo acts as the stage counter for that setup. Once cut is
 * true, keyPressed only records keys into e.u and tick applies them, checks for the finish, and
 * updates the clock. showNotify starts a new thread and exit stops the loop and hands control back
 * to game.
 */
package p.c;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import p.CP;
import p.c.te.LineBox;

public class C extends FullCanvas
	implements Runnable {
	private CP                       game=null;
	/**
	 * Milliseconds run sleeps between ticks: 1 while building, 40 during play, 100 after exit.
	 */
	public  long                     sp=1;
	private final int                anchor=Graphics.TOP|Graphics.LEFT;
	private Font                     font=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE); 
	/**
	 * Setup stage counter (template index, then build stages 1 to 4). After the finish it counts
	 * ticks until an automatic exit when sound is off.
	 */
	public  int                      cutNo=0;
	private P                        cursor;
	private boolean                  running=true,
	                                 finish=false;
	/**
	 * True while initPuzle still has templates to load. It is checked before build on each setup
	 * tick.
	 */
	public  boolean                  initCut=false;
    /**
     * False during setup. Set by build once all pieces are ready, and from then on tick handles
     * play and paint draws the puzzle.
     */
    public  boolean                  cut=false;
    private boolean                  help=false;
    private ProgressBar              gage=null;
    private CO                       colors;
    /**
     * Cut piece images, indexed by their home row and column. Colour changes and rotations replace
     * entries in place.
     */
    static Image[][]                 pieceImages;
    public E                         e=null;
    private ImageProcessor           imageProcessor;
    private P                        origin=new P();
    private boolean                  setSound=false;
    private String                   time="";
    private Thread                   th=null;
    
    
    
	public C(CP g) {
		
		game=g;
		CP.sc=new R(0,0,getWidth(),getHeight());
		
		colors=new CO(0,255,255,255);
		gage=new ProgressBar(4,CP.sc.h-40,CP.sc.w-8,fontHeight(font));
		
		
	}//C
	
	
	
	/**
	 * On stage 0, creates the progress bar and puzzle state, sizes the status text, and loads
	 * template 0. Each later call loads the next template. After the one for cutNo 5, a saved game
	 * is restored if doUN is set, and initCut is cleared so build takes over.
	 */
	private void initPuzle() {
		
		if(cutNo==0){
			gage=null;
			gage=new ProgressBar(4,CP.sc.h-40,CP.sc.w-8,fontHeight(font));
			
			setHigh();
			e=null;
			e=new E(0,0,CP.sc.w,CP.sc.h,CP.pic.getWidth(),CP.pic.getHeight(),fontHeight(font));
			
			
			if(!CP.doUN) e.setMix();
			setText();
			
			int width=0,
			    ww=0;
			
			for(int i=0;i<3;i++){
				e.s.st[i]=28+i;
				ww=stringWidth(font,game.getString(28+i));
				if(ww>width) width=ww;
			}//for
			e.s.st0=p.R.MENU;
			ww=stringWidth(font,game.getString(p.R.MENU));
			if(ww>width) width=ww;
			
			e.s.width=width;
			e.s.height=fontHeight(font);
			
			e.s.setUL(getWidth(),getHeight(),getMaxStepWidth(),fontHeight(font),getTimeWidth(),e.pic.puzzle.h);
			
			
			imageProcessor=new ImageProcessor();
			
			pieceImages=new Image[CP.H][CP.W];
			cursor=new P(-1,-1);
			
			// The bar is split into DD steps of D pixels each. For example, with a 3x3 grid DD is
			// 22; with w=232, integer division gives D=10.
			gage.DD=(2*CP.H)*CP.W+4;
			gage.D=gage.w/gage.DD;
			
			e.pic.tp.setTemplates(cutNo);
			cutNo++;
		}else{
			
			e.pic.tp.setTemplates(cutNo);
			
			cutNo++;
			if(cutNo>5){
				
				if(CP.doUN){
					game.reset();
					game.restoreCounters();
					e.i();
					game.delete();
					
					CP.doUN=false;
				}//if
				
				initCut=false;
				cutNo=0;
				
				e.pic.index.y=0;
				e.pic.index.x=0;
				
			}//if
			gage.setT();
		}//if else
		
		
	}//initPuzle
	
	/**
	 * Width of the widest status label, st0 or any entry of st, so the layout leaves room for
	 * every label.
	 */
	private int getMaxStepWidth() {
		int ww=stringWidth(font,getString(e.s.st0));
		
		for(int i=0;i<e.s.st.length;i++){
			if(ww<stringWidth(font,getString(e.s.st[i])))
				ww=stringWidth(font,getString(e.s.st[i]));
		}//for
		
		return ww;
	}//getMaxStepWidth
	
	private int getTimeWidth() {
		// Sized with "99:99" as the widest time the status line shows.
		return stringWidth(font,"99:99");
	}//getTimeWidth
	
	private void setText() {
		e.sb=null;
		e.sb=new LineBox(2);
		
		e.sb.setStyle(0,getLevel(CP.LEVEL));
		e.sb.setStyle(1,22);
		
		e.sb.setColor(0,255,0,0);
		e.sb.setColor(1,255,0,0);
		e.sb.polygon.bC=colors.getARGB(255,255,255,255);
		
		setBox();
		e.sb.enabled=true;
	}//setText
	
	private void setTextFinish() {
		e.sb.polygon.bC=colors.getARGB(150,255,255,255);
		
		e.sb.setStyle(0,getLevel(CP.lastL));
		e.sb.setStyle(1,23);
		
		setBox();
		e.sb.enabled=true;
	}//setTextFinish
	
	/**
	 * Sizes each line from its string and lets LineBox compute the box. After the finish the box
	 * sits centred 10 pixels above the picture's bottom edge; otherwise it is centred on the
	 * screen.
	 */
	private void setBox() {
		for(int i=0;i<e.sb.lines.length;i++)
			e.sb.setLineWH(i,stringWidth(font,getString(e.sb.lines[i].style)),fontHeight(font));
		
		e.sb.setBox();
		
		if(CP.FINISH) e.sb.setXY((CP.sc.w-e.sb.w)/2,origin.y+e.pic.puzzle.h-e.sb.h-10);
		else e.sb.setXY((CP.sc.w-e.sb.w)/2,(CP.sc.h-e.sb.h)/2);
		
		e.sb.setPO();
	}//setBox
	
	/**
	 * Runs the per-stage work for build: frame recolouring on stage 1, one rotation per call on
	 * stage 2, and a flag and input reset on stage 3.
	 */
	private void step() {
		if(cutNo==1){
			frameColor();
		}else if(cutNo==2){
			iRotation();
		}else if(cutNo==3){
			CP.NEW=false;
			CP.isUN=false;
			e.u.i();
		}//if
	}//step
	
	protected void paint(Graphics g) {
		
		g.setColor(100,10,50);
		g.fillRect(0,0,getWidth(),getHeight());
		
		// When the size changed, isScreen relays out and returns false, so this frame shows only
		// the background.
		boolean screen=isScreen(getWidth(),getHeight());
		if(screen){
			DirectGraphics dg=DirectUtils.getDirectGraphics(g);
			
			g.setFont(font);
			
			if(cut){
				
				g.setColor(100,10,50);
				g.fillRect(CP.sc.x,CP.sc.y,CP.sc.w,CP.sc.h);
				
				g.setColor(0,0,0);
				g.drawRect(CP.sc.x,CP.sc.y,CP.sc.w-1,CP.sc.h-1);
				
				// Screen 0 shows the whole source picture; screen 1 shows unplaced pieces in a
				// grid; screen 2 shows the board with placed pieces, steps and time.
				if(e.s.screen==0){
					
					if(CP.pic!=null){
						g.drawRegion(
								CP.pic,
								e.pic.dd.x,
								e.pic.dd.y,
								e.pic.puzzle.w,
								e.pic.puzzle.h,
								0,
								origin.x+e.pic.puzzle.x,

								origin.y+e.pic.puzzle.y,
								anchor);
						
						g.setColor(255,0,255);
						g.drawRect(origin.x+e.pic.puzzle.x,origin.y+e.pic.puzzle.y,e.pic.puzzle.w,e.pic.puzzle.h);
					}//if
				}else if(e.s.screen==1){
					for(int i=0;i<e.pic.mix.length;i++)
						for(int j=0;j<e.pic.mix[0].length;j++){
							if(!e.pic.mix[i][j].on){
								g.drawImage(pieceImages[e.pic.targetRow(i,j)][e.pic.targetCol(i,j)],
										origin.x+j*(e.pic.d*3),
										origin.y+i*(e.pic.d*3),
										anchor);
							}//if
						}//for
					
					// The current piece is drawn twice, one pixel up and left and then in place,
					// so it shows a doubled edge over its neighbours.
					if(!e.pic.mix[e.pic.c.y][e.pic.c.x].on){
						g.drawImage(pieceImages[e.pic.mix[e.pic.c.y][e.pic.c.x].y][e.pic.mix[e.pic.c.y][e.pic.c.x].x],
								origin.x+e.pic.c.x*(e.pic.d*3)-1,
								origin.y+e.pic.c.y*(e.pic.d*3)-1,
								anchor);
						g.drawImage(pieceImages[e.pic.mix[e.pic.c.y][e.pic.c.x].y][e.pic.mix[e.pic.c.y][e.pic.c.x].x],
								origin.x+e.pic.c.x*(e.pic.d*3),
								origin.y+e.pic.c.y*(e.pic.d*3),
								anchor);
					}//if
					
				}else if(e.s.screen==2){
					
					if(e.sc.on){
						g.drawRegion(
								CP.pic,
								e.pic.dd.x,
								e.pic.dd.y,
								e.pic.puzzle.w,
								e.pic.puzzle.h,
								0,
								origin.x+e.pic.puzzle.x,

								origin.y+e.pic.puzzle.y,
								anchor);
						
						// Tints the picture area with the translucent rectangle that initXY built.
						dg.fillPolygon(e.sc.X,0,e.sc.Y,0,e.sc.Y.length,e.sc.bC);
					}//if
					
					g.setColor(255,0,255);
					for(int i=0,y=e.pic.puzzle.y;i<CP.H;i++,y+=e.pic.d*3)
						for(int j=0,x=e.pic.puzzle.x;j<CP.W;j++,x+=e.pic.d*3)
							g.drawRect(origin.x+x,origin.y+y,e.pic.d*3,e.pic.d*3);
					
					g.setColor(255,0,255);
					g.drawRect(origin.x+e.pic.puzzle.x,origin.y+e.pic.puzzle.y,e.pic.puzzle.w,e.pic.puzzle.h);
					
					for(int i=0;i<e.pic.mix.length;i++)
						for(int j=0;j<e.pic.mix[0].length;j++){
							if(e.pic.mix[i][j].on){
								g.drawImage(pieceImages[e.pic.mix[i][j].y][e.pic.mix[i][j].x],
										origin.x+e.pic.mix[i][j].w,
										origin.y+e.pic.mix[i][j].h,
										anchor);
							}//if
						}//for
					
					g.drawImage(pieceImages[e.pic.mix[e.pic.c.y][e.pic.c.x].y][e.pic.mix[e.pic.c.y][e.pic.c.x].x],
							
							origin.x+e.pic.mix[e.pic.c.y][e.pic.c.x].w-1,
							
							origin.y+e.pic.mix[e.pic.c.y][e.pic.c.x].h-1,
							
							anchor);
					g.drawImage(pieceImages[e.pic.mix[e.pic.c.y][e.pic.c.x].y][e.pic.mix[e.pic.c.y][e.pic.c.x].x],
							
							origin.x+e.pic.mix[e.pic.c.y][e.pic.c.x].w,
							
							origin.y+e.pic.mix[e.pic.c.y][e.pic.c.x].h,
							
							anchor);
					
					g.setColor(255,0,0);
					g.drawString(""+CP.STEPS+(CP.FINISH?" "+getString(p.R.STEPS):""),e.s.step.x,e.s.step.y,anchor);
					g.drawString(""+time,e.s.time.x,e.s.time.y,anchor);
				}//if else
				
				if(e.sb.enabled){
					// The text box is hidden only when finished and on screen 0.
					if(!CP.FINISH||(CP.FINISH&&e.s.screen!=0)){
						
						dg.fillPolygon(e.sb.polygon.X,0,e.sb.polygon.Y,0,e.sb.polygon.Y.length,e.sb.polygon.bC);
						for(int i=0;i<e.sb.lines.length;i++){
							g.setColor(e.sb.lines[i].color.r,e.sb.lines[i].color.g,e.sb.lines[i].color.b);
							g.drawString(getString(e.sb.lines[i].style),e.sb.x+e.sb.lines[i].x,e.sb.y+e.sb.lines[i].y,anchor);
						}//for
					}//if
				}//if
				
				g.setColor(e.s.c.r,e.s.c.g,e.s.c.b);
				
				if(!CP.FINISH) g.drawString(game.getString(e.s.st[CP.FINISH&&e.s.screen==0?1:e.s.screen]),e.s.stUL.x,e.s.stUL.y,anchor);
				g.drawString(game.getString(e.s.st0),e.s.st0UL.x,e.s.st0UL.y,anchor);
			}else{
				
				if(e!=null&&e.sb.enabled){
					dg.fillPolygon(e.sb.polygon.X,0,e.sb.polygon.Y,0,e.sb.polygon.Y.length,e.sb.polygon.bC);
				
					for(int i=0;i<e.sb.lines.length;i++){
						g.setColor(e.sb.lines[i].color.r,e.sb.lines[i].color.g,e.sb.lines[i].color.b);
						g.drawString(getString(e.sb.lines[i].style),e.sb.x+e.sb.lines[i].x,e.sb.y+e.sb.lines[i].y,anchor);
					}//for
				}//if
				g.setColor(255,255,0);
				g.fillRect(gage.x,gage.y,gage.t,gage.h);
				g.setColor(0,255,0);
				g.drawRect(gage.x,gage.y,gage.w,gage.h);
				
			}//if else
			
		}//if
		
	}//paint
	 /**
	  * Right soft key exits at once. Other keys are only stored, in e.u.a for directions and
	  * select or in e.u.k for soft and number keys, while e.u.on is set; tick acts on them later.
	  */
	 protected void keyPressed(int key) {
		
			if(key==-7){      //right soft key
				exit();
			}else if(e.u.on){
				switch(key) {
				case -6 :{      //left soft key
					e.u.k=20;
					break;
				}//case
				case -5 :{      //select
					e.u.a=5;
					break;
				}//case
				case -4 :{      //right
					e.u.a=4;
					break;
				}//case
				case -3 :{      //left
					e.u.a=3;
					break;
				}//case
				case -2 :{      //down
					e.u.a=2;
					break;
				}//case
				case -1 :{      //up
					e.u.a=1;
					break;
				}//case
				case KEY_NUM0 :{
					e.u.k=4;
					break;
				}//case
				case KEY_NUM1 :{
					e.u.k=1;
					break;
				}//case
				case KEY_NUM2 :{
					e.u.k=2;
					break;
				}//case
				case KEY_NUM3 :{
					e.u.k=3;
					break;
				}//case
				
				}//switch
				
			}//if else
			
		}//keyPressed
	
	public void run() {
		// Comparing th with the current thread ends an older thread once showNotify has started a
		// new one.
		while(running&&th==Thread.currentThread()){
			
			try{
				Thread.sleep(sp);
			}catch(InterruptedException ie) { }
			
			tick();
			
		}//while
	}//run
	
	private void tick() {
		
		if(cut){
			
			// Handles at most one pending key per tick. Number keys 1 and 2 leave for help or
			// sound settings, but only before the finish. Key 0 toggles sound. Any other key is
			// applied as a move, followed by any queued frame recolour and rotation.
			if(e.u.on&&(e.u.a>0||e.u.k>0)){
				e.u.on=false;
				gage=null;
				if(e.u.k==1&&!CP.FINISH) {
					help=true;
					exit();
				}else if(e.u.k==2&&!CP.FINISH) {
					setSound=true;
					exit();
				}else if(e.u.k==4) {
					game.soundOnOff();
					e.u.i();
				}else{
					e.u();
					frameColor();
					rotate();
					
					if(CP.FINISH&&e.doFinish){
						setResult();
						setTextFinish();
						setFinalSound();
						e.doFinish=false;
					}//if
					e.u.i();
				}//if else
			}//if
			
			if(CP.FINISH){
				if(CP.outON) exit();
				else{
					// With sound off and no exit pending, the screen closes by itself after 200
					// ticks; at the 40 ms play speed that is at least 8 seconds.
					if(CP.VOLUME==0){
						cutNo++;
						if(cutNo>200) exit();
					}//if
				}//if else
			}//if
			
			if(e.s.screen==2) time=game.getTime();
			
		}else{
			if(initCut) initPuzle();
			else build();
		}//if else
		
		repaint();
	}//tick
	
	/**
	 * Resets cutNo so it can count ticks toward the automatic exit in tick.
	 */
	private void setFinalSound() {
			cutNo=0;
			if(CP.VOLUME>0) {
				game.stop();
				game.play();
			}//if
		CP.OUT=true;
	}//setFinalSound
	
	/**
	 * The best record is replaced completely when a higher level is finished. At the same level,
	 * steps and seconds each keep their own minimum, so they may come from different games. The
	 * level then rises, up to 5.
	 */
	private void setResult() {
		game.stopT();
		CP.lastL=CP.LEVEL;
		CP.lastS=CP.STEPS;
		CP.lastSEC=CP.SECONDS;
		
		if(CP.LEVEL>CP.bestL){
			CP.bestL=CP.LEVEL;
			CP.bestS=CP.STEPS;
			CP.bestSEC=CP.SECONDS;
		}else{
			if(CP.LEVEL==CP.bestL){
				if(CP.STEPS<CP.bestS) CP.bestS=CP.STEPS;
				if(CP.SECONDS<CP.bestSEC) CP.bestSEC=CP.SECONDS;
			}//if
		}//if else
		CP.setDB();
		
		if(CP.LEVEL<5) CP.LEVEL++;
		e.sb.enabled=true;
	}//setResult
	
	private int getLevel(int lev) {
		// Maps a level to its text string index, for example level 2 to string 11.
		return 9+lev;
	}//getLevel
	
	/**
	 * Returns true and sets the tick speed when the screen size is unchanged. Otherwise it stores
	 * the new size, relays out the puzzle, status, bar and text box, and returns false.
	 */
	private boolean isScreen(int newW,int newH){
		
		if(newW==CP.sc.w && newH==CP.sc.h){
			if(cut) setSpeed();
			else setHigh();
			return true;
		}//if
		
		CP.sc.w=newW;
		CP.sc.h=newH;
		if(e!=null) setUL();
		
		if(!cut) setGage();
		if(e!=null) setBox();
		
		setHigh();
		repaint();
		return false;
	}//isScreen
	
	private void setGage() {
		gage.change(4,CP.sc.h-40,CP.sc.w-8,fontHeight(font));
		gage.D=gage.w/gage.DD;
	}//setGage
	
	private void setLow() {
		sp=100;
	}//setLow
	
	private void setHigh() {
		sp=1;
	}//setHigh
	
	private void setSpeed() {
		sp=40;
	}//setSpeed
	
	/**
	 * Centres the puzzle on the screen. For example, a 240-pixel width with a 180-pixel puzzle
	 * gives origin.x 30.
	 */
	private void setUL() {
		origin.x=(CP.sc.w-e.pic.puzzle.w)/2;
		origin.y=(CP.sc.h-e.pic.puzzle.h)/2;
		
		e.s.setUL(getWidth(),getHeight(),getMaxStepWidth(),fontHeight(font),getTimeWidth(),e.pic.puzzle.h);
		
		initXY(
				origin.x+e.pic.puzzle.x,
				origin.y+e.pic.puzzle.y,
				e.pic.puzzle.w,
				e.pic.puzzle.h);
	}//setUL
	
	/**
	 * Builds the overlay corners clockwise from top-left: (x,y), (x+w,y), (x+w,y+h), (x,y+h).
	 */
	private void initXY(int x,int y,int w,int h) {
		e.sc.X[0]=e.sc.X[3]=x;
		e.sc.X[1]=e.sc.X[2]=x+w;
		
		e.sc.Y[0]=e.sc.Y[1]=y;
		e.sc.Y[2]=e.sc.Y[3]=y+h;
		
		e.sc.on=true;
	}//initXY
	
	private String getString(int i) {
		return game.getString(i);
	}//getString
	
	private int stringWidth(Font font,String st) {
		return font.stringWidth(st);
	}//stringWidth
	
	private int fontHeight(Font font) {
		return font.getHeight();
	}//fontHeight
	
	/**
	 * The y2r and r2y markers hold a pending piece or a negative x for none; setFrameColor clears
	 * them so each swap happens once.
	 */
	private void frameColor() {
		if(e.pic.y2r.x>=0) setFrameColor(e.pic.y2r.y,e.pic.y2r.x,true);
		if(e.pic.r2y.x>=0) setFrameColor(e.pic.r2y.y,e.pic.r2y.x,false);
	}//frameColor
	
	private void rotate() {
		if(e.pic.doRotate.x>=0) rotateC(e.pic.doRotate.y,e.pic.doRotate.x);
	}//rotate
	
	private void setFrameColor(int i,int j,boolean y2red) {
		int fromColor=(y2red)?colors.getARGB(255,255,255,0):colors.getARGB(255,255,  0,  0);
		int toColor=(y2red)?colors.getARGB(255,255,  0,  0):colors.getARGB(255,255,255,  0);
		pieceImages[i][j]=imageProcessor.changeColor(pieceImages[i][j],fromColor,toColor);
		
		if(y2red){
			e.pic.y2r.y=e.pic.y2r.x=-1;
		}else{
			e.pic.r2y.y=e.pic.r2y.x=-1;
		}//if else
		
	}//setFrameColor
	
	private void rotateC(int i,int j) {
		rotatePiece(e.pic.targetRow(i,j),e.pic.targetCol(i,j));
		e.pic.initDoRo();
	}//rotateC
	
	/**
	 * Applies the starting rotation of one mix cell per call, in row-major order. After the last
	 * cell it clears doRotate and moves build to stage 3.
	 */
	private void iRotation() {
		if(e.pic.index.x<e.pic.mix[0].length){
			rotateTimes(
					e.pic.mix[e.pic.index.y][e.pic.index.x].y,
					e.pic.mix[e.pic.index.y][e.pic.index.x].x,
					e.pic.mix[e.pic.index.y][e.pic.index.x].r);
			
			e.pic.index.x++;
			if(e.pic.index.x==e.pic.mix[0].length){
				e.pic.index.y++;
				if(e.pic.index.y==e.pic.mix.length){
					e.pic.doRotate.y=e.pic.doRotate.x=-1;
					cutNo=3;
				}else{
					e.pic.index.x=0;
				}//if else
			}//if
		}//if
	}//iRotation
	
	/**
	 * Turns a piece by repeating single rotation steps, so times 0 leaves it unchanged.
	 */
	private void rotateTimes(int i,int j,int times) {
		for(int ii=0;ii<times;ii++) rotatePiece(i,j);
	}//rotateTimes
	
	private void rotatePiece(int i,int j) {
		pieceImages[i][j]=imageProcessor.rotation(pieceImages[i][j],1);
	}//rotatePiece
	
	// builds one piece per call, then steps through the remaining setup stages
	private void build() {
		if(cutNo==0){
			if(cursor.y==-1&&cursor.x==-1) setPiece(++cursor.y,++cursor.x);
			else if(cursor.x==-1){
				setPiece(++cursor.y,++cursor.x);
			}else{
				if(cursor.x<e.pic.pi[0].length-1){
					setPiece(cursor.y,++cursor.x);
					if(cursor.x==e.pic.pi[0].length-1) cursor.x=-1;
				}//if
			}//if else
		}//if
		
		if(cursor.y==e.pic.pi.length-1&&cursor.x==-1){
			if(cutNo==0){
				killPro();
				e.pic.index.y=e.pic.index.x=0;
				cutNo=1;
			}else if(cutNo==1){
				// A restored game skips the colour and rotation stages.
				if(CP.isUN) cutNo=4;
				else{
					step();
					cutNo=2;
				}//if else
			}else if(cutNo==2){
				step();
			}else if(cutNo==3){
				step();
				cutNo=4;
			}else if(cutNo==4){
				e.sb.enabled=false;
				setHigh();
					cursor=null;
					cut=true;
				
				// Runs the relayout check with cut now true, so the play speed is set.
				isScreen(getWidth(),getHeight());
				
				setUL();
				e.sc.bC=colors.getARGB(200,50,0,255);
				game.startT();
			}//if
			
		}//if
		
		gage.setT();
	}//build
	
	/**
	 * Picks the template id and rotation from the table for the current grid: 3x3, 3x4, 4x4 or
	 * 4x5, otherwise the p5 table.
	 */
	private void setPiece(int i,int j) {
		int width=e.pic.pi[i][j].w,
		    height=e.pic.pi[i][j].h,
		    templateID=(CP.W==3&&CP.H==3)?e.pic.p3.template[i][j]:(CP.W==3&&CP.H==4)?e.pic.p34.template[i][j]:(CP.W==4&&CP.H==4)?e.pic.p4.template[i][j]:(CP.W==4&&CP.H==5)?e.pic.p45.template[i][j]:e.pic.p5.template[i][j],
		    rotation=(CP.W==3&&CP.H==3)?e.pic.p3.rotate[i][j]:(CP.W==3&&CP.H==4)?e.pic.p34.rotate[i][j]:(CP.W==4&&CP.H==4)?e.pic.p4.rotate[i][j]:(CP.W==4&&CP.H==5)?e.pic.p45.rotate[i][j]:e.pic.p5.rotate[i][j];
		Image template=(rotation==0)?e.pic.tp.template[templateID]:imageProcessor.rotation(e.pic.tp.template[templateID],rotation);
		
		pieceImages[i][j]=Image.createImage(width,height);
		Graphics g=pieceImages[i][j].getGraphics();
		// Offsets the picture so this piece's region lands at the image origin before the template
		// is drawn over it.
		g.drawImage(CP.pic,-(e.pic.pi[i][j].x-e.pic.x)-e.pic.dd.x,-(e.pic.pi[i][j].y-e.pic.y)-e.pic.dd.y,anchor);
		g.drawImage(template,0,0,anchor);
		
		// Replaces the template's key colour with getARGB(0,0,0,0), so only the piece shape keeps
		// picture pixels.
		pieceImages[i][j]=imageProcessor.changeColor(pieceImages[i][j],colors.getARGB(255,0,0,255),colors.getARGB(0,0,0,0));
		
	}//setPiece(int i,int j)
	
	private void killPro() {
	e.pic.kill();
	}//killPro
	/**
	 * Setting finish first stops hideNotify from calling exit again while the next screen takes
	 * over. The target screen is help, sound settings or the menu, in that order of priority.
	 */
	private void exit() {

		running=false;
		setLow();
			finish=true;
			CP.OUT=false;
			if(CP.outON){
				CP.outON=false;
				game.play();
			}//if
			game.stop();
			
			if(cut){
				if(!CP.FINISH) game.stopT();
			}//if
			if(help) game.openHelp(e.s.screen);
			else if(setSound) game.display(121);
			else game.display(CP.MENU);
		
		
	}//exit
	
	/**
	 * Resets the flags and restarts the loop thread. Returning from sound settings skips game.play
	 * once, and returning to a game in progress restarts the timer and input.
	 */
	protected void showNotify() {

		running=true;
		help=false;
		finish=false;
		if(setSound) setSound=false;
		else game.play();
		
		if(cut) {
			setSpeed();
			e.u.i();
			game.startT();
			repaint();
		}else setHigh();
		
		th=new Thread(this);
		th.start();
	}//showNotify
	
	protected void hideNotify() {
		
		if(!finish) exit();
	}//hideNotify
	
	/**
	 * Drops the picture, the piece rows and the puzzle state.
	 */
	public void kill() {
		CP.pic=null;
		if(pieceImages!=null) for(int i=0;i<pieceImages.length;i++) pieceImages[i]=null;
		if(e!=null) e.pic=null;
		e=null;
	}//kill
	
}//C
