/*
 * Draws an audio file's waveform under three editable curves on a grid whose real coordinates run
 * from 0 to 25 in x and 0 to 100 in y. guiCheckGuiPainted recomputes all layout fields from the
 * current size and zoom, and both coordinate converters call it first, so panel and real
 * coordinates stay consistent. paintComponent draws the grid, then the waveform, then each curve
 * as 250 points interpolated through its control points, keeping those samples in
 * pointsInterpolated. Mouse clicks add, select or move control points of the curve chosen by
 * selectedSpline, and the mouse wheel changes the horizontal zoom factor.
 */
package gui;

import Control.Logger;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import types.SplineInterpolator;

public class DrawPane extends JPanel {

	Logger logger = Logger.getLogger(this.getName());

	/**
	 * Ten rows and 25 columns: each column is one x unit, each row ten y units.
	 */
	int nr_rows = 10;
	int nr_cols = 25;
	/**
	 * Samples per curve at x steps of 0.1, from 0.0 to 24.9.
	 */
	int nr_of_points = 250;
	/**
	 * Multiplies the panel width in the layout, stretching the grid sideways; kept at 1 or more.
	 */
	float zoom = 1f;
	float zoomBase = 50f;

	int width;
	int height;
	/**
	 * Computed while width and height are still 0, so both start at 0; the real values come from
	 * guiCheckGuiPainted.
	 */
	int width_steps = width / (nr_cols + 2);
	int height_steps = height / (nr_rows + 2);
	int zero_x;
	int zero_y;
	int height_area;
	int width_area;
	/**
	 * Fixed right-hand pixel limit for grid lines and curve points.
	 */
	int visible_width_max;

	boolean guiPainted = false;

	Graphics2D g2d;
	/**
	 * Set when a click lands on an existing control point and cleared by every click; drawSpline
	 * draws it larger.
	 */
	RealCoordinates selectedPoint;

	int[] sequenceData = new int[256];
	float[] sequenceDataFloat = new float[256];

	int selectedSpline = 0;
	// Declare the arrays to hold your data
	ArrayList<RealCoordinates> points1 = new ArrayList<RealCoordinates>();

	ArrayList<RealCoordinates> points2 = new ArrayList<RealCoordinates>();
	ArrayList<RealCoordinates> points3 = new ArrayList<RealCoordinates>();
	ArrayList<Float> points1Interpolated = new ArrayList<Float>(256);
	ArrayList<Float> points2Interpolated = new ArrayList<Float>(256);
	ArrayList<Float> points3Interpolated = new ArrayList<Float>(256);

	/**
	 * Index 0..2 matches selectedSpline and the curve colour; the lists are the same objects as
	 * points1..3 and their interpolated partners.
	 */
	ArrayList<ArrayList> points = new ArrayList<ArrayList>();
	ArrayList<ArrayList> pointsInterpolated = new ArrayList<ArrayList>();

	ArrayList<JToggleButton> toggleButtons = new ArrayList<JToggleButton>();

	File fileIn;

	public DrawPane(File f) {

		fileIn = f;

		addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {

				int x = e.getX();
				x = x - zero_x;
				// Cursor position across the grid as 0..100, clamped, kept in zoomBase.
				float relativeX = (float) x / (visible_width_max - zero_x) * 100f;
				if (relativeX < 0) {
					relativeX = 0;
				}
				if (relativeX > 100) {
					relativeX = 100;
				}
				zoomBase = relativeX;

				// getWheelRotation is negative when the wheel turns away from the user, so each
				// such notch raises zoom by 1 and each notch toward the user lowers it.
				zoom = zoom + (e.getWheelRotation() * -1);

				if (zoom < 1) {
					zoom = 1;
				}
				// These locals are only printed; the layout fields change when repaint reaches
				// guiCheckGuiPainted.
				int width = (int) (getSize().width * zoom);
				int height = getSize().height;
				System.out.println(new Dimension(width, height));
				repaint();
			}
		});

		addMouseMotionListener(new MouseMotionListener() {
			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				// The result is discarded; the call keeps the layout fields in step with the panel
				// size.
				calculateRealCoordinates(e.getX(), e.getY());
			}
		});

		addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				RealCoordinates c = calculateRealCoordinates(e.getX(), e.getY());
				selectedPoint = null;
				// check if existing point was clicked
				for (Object o : points.get(selectedSpline)) {
					RealCoordinates p = (RealCoordinates) o;
					if (Math.abs(p.x - c.x) / zoom < .3) {
						if (Math.abs(p.y - c.y) / zoom < .3) {
							// point clicked
							selectedPoint = p;
						} else {
							p.x = c.x;
							p.y = c.y;
							repaint();
							return;
						}
						break;
					}
				}
				if (selectedPoint == null) {
					// Sorting by x after each insert keeps every list in ascending x order.
					points.get(selectedSpline).add(c);
					// sort points x coordinates
					Collections.sort(points.get(selectedSpline));
					repaint();
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}
		});

		points.add(points1);
		points.add(points2);
		points.add(points3);
		pointsInterpolated.add(points1Interpolated);
		pointsInterpolated.add(points2Interpolated);
		pointsInterpolated.add(points3Interpolated);

		// spline 1
		points.get(0).add(new RealCoordinates(0f, 0f));
		points.get(0).add(new RealCoordinates(5f, 50f));
		points.get(0).add(new RealCoordinates(7.5f, 75f));
		points.get(0).add(new RealCoordinates(10f, 100f));
		points.get(0).add(new RealCoordinates(15f, 50f));
		points.get(0).add(new RealCoordinates(20f, 75f));
		points.get(0).add(new RealCoordinates(25f, 100f));

		// spline 2
		points.get(1).add(new RealCoordinates(0f, 10f));
		points.get(1).add(new RealCoordinates(25f, 10f));

		// spline 3
		points.get(2).add(new RealCoordinates(0f, 20f));
		points.get(2).add(new RealCoordinates(25f, 20f));
	}

	/**
	 * Compares by x only, so points with equal x rank as equal and Collections.sort, being stable,
	 * keeps their insertion order.
	 */
	public class RealCoordinates implements Comparable {
		public RealCoordinates(float x, float y) {
			this.x = x;
			this.y = y;
		}

		float x;
		float y;

		@Override
		public String toString() {
			return String.format("%5.2f : %5.2f", x, y);
		}

		@Override
		public int compareTo(Object o2) {
			RealCoordinates c2 = (RealCoordinates) o2;
			return Float.compare(x, c2.x);
		}
	}

	/**
	 * For example, round(12.46f, 1) turns 124.6 into 125 and returns 12.5.
	 */
	public float round(float f, int decimals) {
		int zeros = (int) Math.pow(10, decimals);
		return (float) Math.round(f * zeros) / zeros;
	}

	public float limit100(float v) {
		if (v > 100) {
			v = 100f;
		}
		if (v < 0) {
			v = 0f;
		}
		return v;
	}

	/**
	 * For a 540 by 250 panel at zoom 1, width_area is 500, zero_x 20, zero_y 240 and height_area
	 * 200, so a click at (270, 140) gives x 50 scaled to 12.5 and y 50.
	 */
	public RealCoordinates calculateRealCoordinates(int x, int y) {
		guiCheckGuiPainted();

		float real_x = ((x - this.zero_x) * 100f) / width_area;
		float real_y = ((zero_y - y) * 100f) / height_area;
		real_x = limit100(real_x);
		real_y = limit100(real_y);
		// Maps the clamped 0..100 range onto the 25 grid units.
		real_x = (float) (real_x * .25);

		return new RealCoordinates(round(real_x, 1), round(real_y, 1));
	}

	public Point calculatePanelCoordinates(float x, float y) {
		guiCheckGuiPainted();

		// Inverse of calculateRealCoordinates: in the 540 by 250 example, (12.5, 50) maps back to
		// (270, 140).
		int panel_x = zero_x + Math.round((width_area * x) / 25f);
		int panel_y = zero_y - Math.round((height_area * y) / 100f);
		return new Point(panel_x, panel_y);
	}

	/**
	 * If the size is still 0 it logs an error but goes on, leaving every step and area at 0.
	 */
	private void guiCheckGuiPainted() {
		width = (int) (getSize().width * zoom);
		if (width == 0) {
			logger.error("Gui not printed yet");
		}
		height = getSize().height;
		width_steps = width / (nr_cols + 2);
		height_steps = height / (nr_rows + 2);
		// The origin lies one column step in from the left edge and 10 px above the bottom.
		zero_x = width_steps;
		zero_y = height - 10;
		height_area = height_steps * nr_rows;
		width_area = width_steps * nr_cols;
		visible_width_max = 10000;
		
		guiPainted = true;
	}

	public void drawBackground(Graphics2D g2d) {
		// get dimensions
		guiCheckGuiPainted();
		// set background grey
		setBackground(new Color(200, 200, 200));
		g2d.setStroke(new BasicStroke(1));

		// draw horizontal lines
		g2d.setColor(new Color(180, 180, 180));
		for (int i = 1; i <= nr_rows; i++) {
			g2d.drawLine(zero_x, zero_y - (height_steps * i), visible_width_max, zero_y - (height_steps * i));
		}
		// draw vertical lines
		for (int i = 1; i <= nr_cols; i++) {
			int line_x = zero_x + (width_steps * i);
			if (line_x <= visible_width_max)
				g2d.drawLine(line_x, zero_y, line_x, zero_y - (height_steps * nr_rows));
		}
		// reset graphics stuff
		g2d.setStroke(new BasicStroke(3));
		g2d.setColor(new Color(0, 0, 0));

	}

	public void drawSplines(Graphics2D g2d) {
		for (int i = 0; i < 3; i++) {
			drawSpline(g2d, i);
		}
	}

	public void drawSpline(Graphics2D g2d, int splineNr) {
		// iterate through all the points of one spline and write them
		// to the x, y arrays
		ArrayList<Float> x1 = new ArrayList<Float>();
		ArrayList<Float> y1 = new ArrayList<Float>();
		for (Object o : points.get(splineNr)) {
			RealCoordinates c = (RealCoordinates) o;
			x1.add(c.x);
			y1.add(c.y);
		}

		// draw data points
		Color backup = g2d.getColor();

		switch (splineNr) {
		case 0:
			g2d.setColor(new Color(0, 0, 0));
			break;
		case 1:
			g2d.setColor(new Color(255, 0, 0));
			break;
		case 2:
			g2d.setColor(new Color(0, 255, 0));
			break;
		default:
			break;
		}

		// The first instance is replaced by the one createMonotoneCubicSpline builds from the same
		// x and y lists.
		SplineInterpolator si = new SplineInterpolator(x1, y1, sequenceDataFloat);
		si = si.createMonotoneCubicSpline(x1, y1);

		Point p;
		if (zoom == 1) {
			zoomBase = 50;
		}

		// Cleared first so that add(i, ip) appends; after drawing, each list holds 250 values
		// clamped to 0..100.
		pointsInterpolated.get(splineNr).clear();
		for (int i = 0; i < nr_of_points; i++) {
			float j = i / 10f;
			float ip = limit100(si.interpolate(j));
			pointsInterpolated.get(splineNr).add(i, ip);
			p = calculatePanelCoordinates(j, ip);
			// Only samples between the origin and the fixed right limit are drawn.
			if (p.x <= visible_width_max && p.x >= zero_x) {
				// 0: plain spline point, 1: data point, 2: selected point
				int found = 0;
				// Exact float match works because the sample x (i / 10f) and a clicked x (rounded
				// to one decimal) are both an integer divided by ten in float, so a point at 7.5
				// matches i = 75; a point at x 25 is never sampled.
				for (float k : x1) {
					// draw data points bigger
					if (k == j) {
						found = 1;
						break;
					}
				}
				// The selection is shown only when the sample x equals its x and the clamped
				// interpolated value equals its y exactly.
				if (selectedPoint != null && j == selectedPoint.x && ip == selectedPoint.y) {
					found = 2;
				}
				// A selected point gets the 6 px ring and, because found is not 1, also the 2 px
				// dot.
				if (found == 2) {
					g2d.draw(new Ellipse2D.Double(p.x - 3, p.y - 3, 6, 6));
				}
				if (found == 1) {
					g2d.draw(new Ellipse2D.Double(p.x - 2, p.y - 2, 4, 4));
				} else {
					g2d.draw(new Ellipse2D.Double(p.x - 1, p.y - 1, 2, 2));
				}
			}
		}
		g2d.setColor(backup);
	}

	/**
	 * Frame size 2 reads a little-endian signed 16-bit sample (bytes 0x34, 0x12 give 4660; 0xFF,
	 * 0xFF give -1); any other size reads only the first byte of each frame as a signed byte. An
	 * empty range divides by a count of 0 and yields NaN.
	 */
	public float average(byte[] array, int entrySize, int start, int end) {
		float avg = 0;
		for (int i = start; i < end;) {
			// same sample reading as min and max
			float value = entrySize == 2 ? (short) (((array[i + 1] & 0xFF) << 8) | (array[i] & 0xFF)) : array[i];
			i += entrySize;
			avg += value;
		}
		return avg / ((end - start) / entrySize);
	}

	/**
	 * An empty range returns Integer.MAX_VALUE.
	 */
	public float min(byte[] array, int entrySize, int start, int end) {
		int min = Integer.MAX_VALUE;
		for (int i = start; i < end;) {
			int value;
			if (entrySize == 2) {
				value = (short) (((array[i + 1] & 0xFF) << 8) | ((array[i] & 0xFF) << 0));
			} else {
				value = array[i];
			}
			i += entrySize;

			if (value < min) {
				min = value;
			}
		}
		return min;
	}

	public float max(byte[] array, int entrySize, int start, int end) {
		int max = Integer.MIN_VALUE;
		for (int i = start; i < end;) {
			int value;
			if (entrySize == 2) {
				value = (short) (((array[i + 1] & 0xFF) << 8) | ((array[i] & 0xFF) << 0));
			} else {
				value = array[i];
			}
			i += entrySize;

			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	public void drawWave(Graphics2D g2d) {
		// A 10 MiB buffer is allocated and the file reopened on every paint.
		byte[] audioBytes = new byte[1024 * 1024 * 10];
	    int numBytesRead = 0;
	    int	numFramesRead = 0;
	    int framesPerPixel;
	    int bytesPerFrame = 1;

	    try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(fileIn)) {
			// Get the amount of bytes per frame
			bytesPerFrame = audioInputStream.getFormat().getFrameSize();

	        audioInputStream.getFormat().getFrameRate();
			// Check if bytesPerFrame is -1, needed since multiplying with it
	        // later would mess stuff up
	        if (bytesPerFrame == -1) {
	        	bytesPerFrame = 1;
	        }
	        
	        // A single read call may fill less than the buffer, and it returns -1 at the end of
	        // the stream.
	        numBytesRead = audioInputStream.read(audioBytes);

	    } catch (Exception ex) { 
	      ex.printStackTrace();
	      return;
	    }
	    
	    // Frames per pixel column across the grid width: 1,000,000 bytes at frame size 2 make
	    // 500,000 frames, which over 500 columns gives 1000. Fewer frames than columns can round
	    // to 0, leaving empty ranges.
	    framesPerPixel = Math.round(((float)numBytesRead / bytesPerFrame) / (width_steps * nr_cols));
	    
    	float avg;
    	float min;
    	float max;
    	float amplitude;

    	int pixel = 0;
    	for (int x = zero_x; x < zero_x + (width_steps * nr_cols); x++) {

    		// Column p covers bytes p * bytesPerFrame * framesPerPixel up to (p + 1) times the
    		// same.
    		avg = average(audioBytes, bytesPerFrame, pixel * bytesPerFrame * framesPerPixel, (pixel + 1) * bytesPerFrame * framesPerPixel);
			min = min(audioBytes, bytesPerFrame, pixel * bytesPerFrame * framesPerPixel, (pixel + 1) * bytesPerFrame * framesPerPixel);
			max = max(audioBytes, bytesPerFrame, pixel * bytesPerFrame * framesPerPixel, (pixel + 1) * bytesPerFrame * framesPerPixel);
					
			min = min / 1024.0f;
			max = max / 1024.0f;
			// Dividing by 1024 and lifting the average by 50 puts silence at mid-height; a 16-bit
			// peak of 32767 becomes about 32 units.
			avg = (avg / 1024.0f) + (100 / 2);

			amplitude = Math.abs(max) - Math.abs(min);

			// Uses the same y mapping as calculatePanelCoordinates, drawing a bar from avg + max
			// to avg + min.
			int y1 = zero_y - (Math.round((height_area * (avg + max)) / 100f));
			int y2 = zero_y - (Math.round((height_area * (avg + min)) / 100f));

			g2d.setColor(new Color(0, 0, 200));
			g2d.setStroke(new BasicStroke(1));
			g2d.draw(new Line2D.Float(x, y1, x, y2));
			
			pixel++;
		}
	}
	
	/**
	 * Draws on a copy of the Graphics, so stroke and colour changes do not leak to other painting.
	 * The copy is also kept in g2d.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		g2d = (Graphics2D) g.create();
		
		// Runs first because it refreshes the layout fields that drawWave and the curves use; the
		// curves come last so they sit over the wave and draw with drawWave's 1 px pen, or with 3
		// px if drawWave returned early.
		drawBackground(g2d);

		drawWave(g2d);

		drawSplines(g2d);
	}
}
