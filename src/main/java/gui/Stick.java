/*
 * Draws a fixed-size panel showing a stick position as a red dot on a grid, with a blue line from
 * the centre to the dot. setXYPercent clamps each axis, stores it in volatile fields and asks for
 * a repaint, and paintComponent later maps those fields into the area inside the margin.
 */
package gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Shows the position of a transmitter stick: x and y run from -100 % (left / bottom) to
 * +100 % (right / top). Grid lines are drawn every "step" percent. setXYPercent may be called
 * from any thread; it only stores the values and asks for a repaint.
 */
public class Stick extends JPanel {

    private static final int MARGIN = 20;
    private static final int DOT = 12;

    private final int step;
    private final String xLabel;
    private final String yLabel;
    private volatile float xPercent = 0;
    private volatile float yPercent = 0;

    public Stick(int width, int height, int step, String xLabel, String yLabel) {
        // A step of zero or less would never advance the grid loop, so it falls back to 10.
        this.step = step > 0 ? step : 10;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        Dimension dim = new Dimension(width, height);
        setPreferredSize(dim);
        setMinimumSize(dim);
        setMaximumSize(dim);
        setBackground(Color.white);
        setOpaque(true);
    }

    public void setXYPercent(float x, float y) {
        // Clamping keeps the dot inside the frame: an input of 130 is stored as 100, and -250 as
        // -100.
        xPercent = Math.max(-100f, Math.min(100f, x));
        yPercent = Math.max(-100f, Math.min(100f, y));
        repaint();
    }

    public float getXPercent() {
        return xPercent;
    }

    public float getYPercent() {
        return yPercent;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawing goes to a copy of the Graphics so the antialiasing hint and the 2-pixel stroke
        // do not leak into later painting; the copy is disposed on both exits.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = getWidth() - 2 * MARGIN;
        int h = getHeight() - 2 * MARGIN;
        // A panel no wider or no taller than both margins together leaves nothing to draw.
        if (w <= 0 || h <= 0) {
            g2d.dispose();
            return;
        }
        int cx = MARGIN + w / 2;
        int cy = MARGIN + h / 2;

        // grid
        g2d.setColor(new Color(225, 225, 225));
        for (int p = -100; p <= 100; p += step) {
            // Maps p from -100..100 onto the inner area: with w = 200 and step 10, p = -100 gives
            // x = 20, p = 0 gives 120 and p = 100 gives 220.
            int x = MARGIN + (int) ((p + 100) * w / 200f);
            int y = MARGIN + (int) ((p + 100) * h / 200f);
            g2d.drawLine(x, MARGIN, x, MARGIN + h);
            g2d.drawLine(MARGIN, y, MARGIN + w, y);
        }

        // frame and axes
        g2d.setColor(Color.darkGray);
        g2d.drawRect(MARGIN, MARGIN, w, h);
        g2d.drawLine(MARGIN, cy, MARGIN + w, cy);
        g2d.drawLine(cx, MARGIN, cx, MARGIN + h);

        // labels: x label right below the horizontal axis end, y label above the vertical axis
        g2d.setColor(Color.black);
        if (xLabel != null) {
            int lw = g2d.getFontMetrics().stringWidth(xLabel);
            g2d.drawString(xLabel, MARGIN + w - lw, cy + g2d.getFontMetrics().getAscent() + 2);
        }
        if (yLabel != null) {
            g2d.drawString(yLabel, cx + 4, MARGIN - 4);
        }
        g2d.drawString(String.format("%d%% / %d%%", Math.round(xPercent), Math.round(yPercent)), MARGIN, getHeight() - 4);

        // position
        int px = cx + (int) (xPercent * w / 200f);
        // The y term is subtracted because screen y grows downwards, so positive percentages move
        // the dot up; with h = 200 and yPercent 50 the dot sits 50 pixels above cy.
        int py = cy - (int) (yPercent * h / 200f);
        g2d.setColor(new Color(0, 0, 200));
        g2d.setStroke(new BasicStroke(2));
        g2d.drawLine(cx, cy, px, py);
        g2d.setColor(Color.red);
        g2d.fillOval(px - DOT / 2, py - DOT / 2, DOT, DOT);
        g2d.dispose();
    }
}
