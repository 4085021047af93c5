/*
 * Builds five same-height piece images from a fixed board of cells, each cellSize pixels square,
 * with circular sockets, a frame and short connector stubs. setTemplates must be called with 0
 * through 5 in order. Case 0 allocates the array, colors and processor and draws the base image.
 * Cases 1 to 4 each derive an image from an earlier one. Case 5 turns black into transparency in
 * all of them and drops the setup objects.
 */
package p.c.t;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import p.c.CO;
import p.c.ImageProcessor;

public class Templates {
	private int cellSize;
	private final int anchor = Graphics.TOP|Graphics.LEFT;
	private final int steps = 5;// Number Of Templates
	public Image[] template;
	public PI board;
	/**
	 * Frame segments in cell coordinates, scaled by cellSize when drawn; they leave gaps in the
	 * middle of each side where the sockets sit, e.g. the top edge runs from cell x 1 to 2 and
	 * from 3 to 4.
	 */
	public Segment[] lines = {
		new Segment(1,1,1,0),new Segment(1,0,2,0),
		new Segment(3,0,4,0),new Segment(4,0,4,1),
		new Segment(4,2,4,3),new Segment(4,3,3,3),
		new Segment(2,3,1,3),new Segment(1,3,1,2)
	};
	private CO colors;
	private int frameColor;
	private ImageProcessor imageProcessor;

	public Templates(int CellSize)
	{
		cellSize = CellSize;
		initLayout();
	}
	// ...........................................................
	private void initLayout()
	{
		// The rest of the class indexes r as row then column; the corners and sockets below use
		// rows 0 to 2 and columns 0 to 4.
		board = new PI(0,0,5,3);
		
		board.r[0][0].t = true;
		board.r[0][4].t = true;
		board.r[2][4].t = true;
		board.r[2][0].t = true;
		// ....... Socket Holes .......
		board.r[0][2].s = 1;
		board.r[0][2].iC = true;
		board.r[2][2].s = 2;
		board.r[2][2].iC = true;
		board.r[1][0].s = 4;
		board.r[1][0].oC = true;
		board.r[1][4].s = 3;
		board.r[1][4].oC = true;
	}
	public void setTemplates(int no)
	{
		switch(no)
		{
			case 0: template = new Image[steps];
				colors = new CO(0,255,255,255);
				// template, colors, frameColor and imageProcessor are set only here and are used
				// by every later case, so cases 1 to 5 must follow case 0.
				frameColor = colors.getARGB(255,255,255,0);
				imageProcessor = new ImageProcessor();
				setTemplate();
				break;
			case 1: setTemplate01(); break;
			case 2: setTemplate02(); break;
			case 3: setTemplate03(); break;
			case 4: setTemplate04(); break;
			// Runs last: it converts all five images and then nulls colors and imageProcessor, so
			// it must come after case 4.
			case 5: blackToTransparent(); releaseSetupData(); break;
		}
	}
	private void setTemplate()
	{
		int w = board.r[0].length*cellSize;
		int h = board.r.length*cellSize;
		template[0] = Image.createImage( w , h );
		Graphics g = template[0].getGraphics();
		g.setColor(colors.getARGB(255,0,0,0));
		// The background uses the same black that blackToTransparent later turns fully
		// transparent, so unfilled areas end up see-through.
		g.fillRect( 0,0, w,h );
		g.setColor(colors.getARGB(255,0,0,255));
		for(int i=0;i<board.r.length;i++) {
			for(int j=0;j<board.r[0].length;j++) {
				// .... Board ....
				int x = board.r[i][j].x*cellSize;
				int y = board.r[i][j].y*cellSize;
				int w1 = cellSize;
				int h1 = cellSize;
				// Socket Holes Orientation
				if (board.r[i][j].s==1) y-=2;
				else if (board.r[i][j].s==2) y+=2;
				// A cell carries a single s value, so only one of x or y is shifted.
				if (board.r[i][j].s==3) x-=2;
				else if (board.r[i][j].s==4) x+=2;
				// .... Shape ....
				if (board.r[i][j].iC) {
					g.setColor(colors.getARGB(255,0,0,255));
					g.fillArc(x,y,w1,h1,0,360);
					g.setColor(frameColor);
					g.drawArc(x,y,w1,h1,0,360);
					g.drawArc(x+1,y+1,w1-2,h1-2,0,360);
				}
				else
					if (board.r[i][j].t || board.r[i][j].oC) {
						// Corner cells and oC socket cells get a full square at the unshifted
						// position, so an oC hole is cut out of a solid cell.
						g.setColor(colors.getARGB(255,0,0,255));
						g.fillRect(board.r[i][j].x*cellSize,board.r[i][j].y*cellSize,cellSize,cellSize);
				}
				// oC sockets are punched with a black circle and outlined with a 300-degree arc;
				// for s 4 the arc starts at 30 degrees, leaving a 60-degree gap around 0 degrees,
				// otherwise it starts at 210, leaving the gap around 180 degrees.
				if (board.r[i][j].oC) {
					g.setColor(colors.getARGB(255,0,0,0));
					g.fillArc(x,y,w1,h1,0,360);
					g.setColor(frameColor);
					if (board.r[i][j].s==4) {
						g.drawArc(x,y,w1,h1,30,300);
						g.drawArc(x+1,y+1,w1-2,h1-2,30,300);
					}
					else {
						g.drawArc(x,y,w1,h1,360-150,300);
						g.drawArc(x+1,y+1,w1-2,h1-2,360-150,300);
					}
				}
			}
		}
		// .... Frame ....
		g.setColor(frameColor);
		for(int k=0;k<lines.length;k++) {
			int ya = lines[k].from.y*cellSize;
			int yb = lines[k].to.y*cellSize;
			// A scaled y equal to h lies one pixel past the last row, so it is pulled back to h-1;
			// if h is 60, y 60 becomes 59.
			if (ya>=h) ya--;
			if (yb>=h) yb--;
			g.drawLine(lines[k].from.x*cellSize,ya,lines[k].to.x*cellSize,yb);
		}
		// .... Shape Connections ....
		int dd = cellSize/6;
		// Stubs of length dd = cellSize/6 mark the ends of the frame gaps on all four sides; with
		// cellSize 30, dd is 5 and the first top stub runs from x 60 to 65.
		g.drawLine(cellSize*2,0,cellSize*2+dd,0);
		g.drawLine(cellSize*3-dd,0,cellSize*3,0);
		g.drawLine(cellSize*2,3*cellSize-1,cellSize*2+dd,3*cellSize-1);
		g.drawLine(cellSize*3-dd,3*cellSize-1,cellSize*3,3*cellSize-1);
		g.drawLine(cellSize,cellSize,cellSize,cellSize+dd);
		g.drawLine(cellSize,cellSize*2-dd+1,cellSize,cellSize*3);
		g.drawLine(cellSize*4,cellSize,cellSize*4,cellSize+dd);
		g.drawLine(cellSize*4,cellSize*2-dd+1,cellSize*4,cellSize*3);
	}
	private void setTemplate01()
	{
		int w = board.r[0].length*cellSize;
		int h = board.r.length*cellSize;
		template[1] = Image.createImage( w , h );
		Graphics g = template[1].getGraphics();
		// Copies the base image, blacks out the top-middle cell (one pixel wider so the stub at x
		// 3*cellSize is covered) and redraws the top edge unbroken, closing the top socket.
		g.drawImage(template[0],0,0,anchor);
		g.setColor(colors.getARGB(255,0,0,0));
		g.fillRect(2*cellSize,0,cellSize+1,cellSize);
		g.setColor(frameColor);
		g.drawLine(cellSize,0,cellSize*4,0);
	}
	private void setTemplate02()
	{
		int w = 4*cellSize;
		int h = board.r.length*cellSize;
		template[2] = Image.createImage( w , h );
		Graphics g = template[2].getGraphics();
		// Drawing at -cellSize drops the leftmost cell column of template[1] into a 4-cell-wide
		// image, and the new left edge gets a full-height frame line.
		g.drawImage(template[1],-cellSize,0,anchor);
		g.setColor(frameColor);
		g.drawLine(0,0,0,template[2].getHeight());
	}
	private void setTemplate03()
	{
		int w = 4*cellSize;
		int h = board.r.length*cellSize;
		template[3] = Image.createImage( w , h );
		Graphics g = template[3].getGraphics();
		// Same crop as setTemplate02, but taken from the base image, so the top socket is kept.
		g.drawImage(template[0],-cellSize,0,anchor);
		g.setColor(frameColor);
		g.drawLine(0,0,0,template[3].getHeight());
	}
	private void setTemplate04()
	{
		// Reads template[2], so case 2 must run before case 4.
		template[4] = imageProcessor.rotation(template[2],5);
	}
	private void blackToTransparent() {
		for(int i=0;i<template.length;i++) {
			template[i] = imageProcessor.changeColor(template[i],colors.getARGB(255,0,0,0),colors.getARGB(0,0,0,0));
		}
	}
	// ............................
	private void releaseSetupData() {
		colors = null;
		imageProcessor = null;
		lines = null;
	}
	public void kill()
	{
		for(int i=0;i<template.length;i++) {
			template[i] = null;
		}
		board.kill();
		board = null;
		lines = null;
	}
	
}
