/*
 * Paints a progress bar as rounded rectangles with arc 4: a light track background, a translucent
 * dark outline, and a translucent blue fill for the progress. Every gradient runs across the bar's
 * thickness, top to bottom for horizontal bars and left to right for vertical ones. Each method
 * pairs prepareGraphics2D with restoreGraphics2D. The foreground recomputes its bounds from the
 * component insets when the bar is determinate, and it skips bars that are too thin to show.
 */
package de.javasoft.plaf.synthetica.simple2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class ProgressBarPainter extends de.javasoft.plaf.synthetica.painter.ProgressBarPainter {
	
	private static final float ARC = 4f;
	
	/**
	 * {@inheritDoc}
	 */
	public void paintProgressBarBackground(SynthContext context, Graphics graphics, int x, int y, int w, int h) {
		// The track fills the area inside the component insets, less the style insets.
		JProgressBar b = (JProgressBar)context.getComponent();
		int orientation = b.getOrientation();
		Insets styleInsets = context.getStyle().getInsets(context, null);
		Insets componentInsets = b.getInsets();
		
		// Set the real size
		w -= (componentInsets.left + componentInsets.right - styleInsets.left - styleInsets.right);
		// Example: with component insets of 3 left and right, style insets of 1, and w = 100, the
		// width becomes 100 - (3+3-1-1) = 96 and x shifts by 3-1 = 2.
		h -= (componentInsets.top + componentInsets.bottom - styleInsets.top - styleInsets.bottom);
		
		Graphics2D g = prepareGraphics2D(context, graphics, 
				x + (componentInsets.left - styleInsets.left),
				y + (componentInsets.top - styleInsets.top),
				true
		);
		
		Shape s = createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		);
		
		// gOff moves the gradient start in by one unit and its end back by one, so the stops are
		// spread inside the outline.
		float gOff = 1f;
		if(orientation == SwingConstants.HORIZONTAL) {
			// White at both edges darkens to the ECECEC grey at the middle, which gives a rounded,
			// tube-like look.
			g.setPaint(createLinearGradientPaint(
					0, calcRelativeGradientPos(g,   0, gOff),
					0, calcRelativeGradientPos(g, h - 1, -gOff),
					new float[]{0f, 0.25f, 0.5f, 0.75f, 1f},
					new Color[]{
						new Color(0xFFFFFF),
						new Color(0xF7F7F7),
						new Color(0xEC,0xEC,0xEC),
						new Color(0xF7F7F7),
						new Color(0xFFFFFF)
					}
			));
		} else {
			g.setPaint(createLinearGradientPaint(
					calcRelativeGradientPos(g,   0, gOff), 0,
					calcRelativeGradientPos(g, w - 1, -gOff), 0,
					new float[]{0f, 0.25f, 0.5f, 0.75f, 1f},
					new Color[]{
						new Color(0xFFFFFF),
						new Color(0xF7F7F7),
						new Color(0xEC,0xEC,0xEC),
						new Color(0xF7F7F7),
						new Color(0xFFFFFF)
					}
			));
		}
		
		// The fill uses the shape after subtractStroke; the border method strokes the full shape.
		g.fill(subtractStroke(g, s));
		restoreGraphics2D(g);
		
	}

	
	/**
	 * {@inheritDoc}
	 */
	public void paintProgressBarBorder(SynthContext context, Graphics graphics, int x, int y, int w, int h) {
		JProgressBar b = (JProgressBar)context.getComponent();
		Graphics2D g = prepareGraphics2D(context, graphics, x, y, true);
		
		Shape s = createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		);
		
		if(b.getOrientation() == SwingConstants.HORIZONTAL) {
			// The outline darkens from alpha 0x33 at the top or left edge to 0x4C at the far edge.
			g.setPaint(createLinearGradientPaint(
					0, calcRelativeGradientPos(g,     0, 0),
					0, calcRelativeGradientPos(g, h - 1, 0),
					new float[]{0f, 1f},
					new Color[]{
						new Color(0x00, 0x00, 0x00, 0x33),
						new Color(0x00, 0x00, 0x00, 0x4C),
					}
			));
		} else {
			g.setPaint(createLinearGradientPaint(
					calcRelativeGradientPos(g,     0, 0), 0,
					calcRelativeGradientPos(g, w - 1, 0), 0,
					new float[]{0f, 1f},
					new Color[]{
						new Color(0x00, 0x00, 0x00, 0x33),
						new Color(0x00, 0x00, 0x00, 0x4C),
					}
			));
		}
		g.draw(s);
		restoreGraphics2D(g);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintProgressBarForeground(SynthContext context, Graphics graphics, int x, int y, int w, int h, int orientation) {
		// for a determinate progress bar the bounds are computed inside the component insets
        final JProgressBar pBar = (JProgressBar)context.getComponent();
        final Insets paintInsets = pBar.getInsets();
        final int wholeW = pBar.getWidth() - paintInsets.left - paintInsets.right;
        final int wholeH = pBar.getHeight() - paintInsets.top - paintInsets.bottom;
        
        // For a determinate bar, the incoming w (horizontal) or h (vertical) is the filled length.
        // That length is kept and the other side is stretched to the whole inner size. x and y
        // read the incoming w and h, so they must be set before w and h are reassigned.
        if(!pBar.isIndeterminate()) {
        	// In right-to-left orientation the fill is anchored at the right: a width of 200 with
        	// insets of 2 and w = 50 gives wholeW = 196 and x = 196 + 2 - 50 = 148.
        	x 		 = pBar.getComponentOrientation().isLeftToRight() ? paintInsets.left : wholeW + paintInsets.left - w;
        	// A vertical fill grows upward from the bottom inset, so y = wholeH - h + top.
        	y 		 = orientation == SwingConstants.HORIZONTAL ? paintInsets.top : wholeH - h + paintInsets.top;
        	w 		 = orientation == SwingConstants.HORIZONTAL ? w : wholeW;
        	h 		 = orientation == SwingConstants.HORIZONTAL ? wholeH : h;
        }
        
        // Fills one pixel or less across, including zero progress, paint nothing and never touch
        // the graphics state.
        if(w <= 1 || h <= 1) {
            return;
        }
		
        Graphics2D g = prepareGraphics2D(context, graphics, x, y, true);
		
		Shape s = createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		);
		
		// A disabled bar gets a flat, faint black fill instead of the blue gradient.
		if((context.getComponentState() & SynthConstants.DISABLED) > 0) {
			g.setPaint(new Color(0x00, 0x00, 0x00, 0x1F));
		} else {
			float gOff = 1f;
			if(orientation == SwingConstants.HORIZONTAL) {
				// The blue stops are mostly at alpha 0x5F, with a denser 0x80 at the centre.
				g.setPaint(createLinearGradientPaint(
						0, calcRelativeGradientPos(g,   0, gOff),
						0, calcRelativeGradientPos(g, h - 1, -gOff),
						new float[]{0f, 0.25f, 0.5f, 0.75f, 1f},
						new Color[]{
							new Color(0x70, 0xCC, 0xFF, 0x5F),
							new Color(0x80, 0xC7, 0xF7, 0x5F),
							new Color(0x78, 0xC0, 0xEF, 0x80),
							new Color(0x80, 0xC7, 0xF7, 0x5F),
							new Color(0x70, 0xCC, 0xFF, 0x5F),
						}
				));
			} else {
				g.setPaint(createLinearGradientPaint(
						calcRelativeGradientPos(g,   0, gOff), 0,
						calcRelativeGradientPos(g, w - 1, -gOff), 0,
						new float[]{0f, 0.25f, 0.5f, 0.75f, 1f},
						new Color[]{
							new Color(0x70, 0xCC, 0xFF, 0x5F),
							new Color(0x80, 0xC7, 0xF7, 0x5F),
							new Color(0x78, 0xC0, 0xEF, 0x80),
							new Color(0x80, 0xC7, 0xF7, 0x5F),
							new Color(0x70, 0xCC, 0xFF, 0x5F),
						}
				));
			}
		}
		
		// Fill and restore mirror the background painting.
		g.fill(subtractStroke(g, s));
		restoreGraphics2D(g);
	}
	
	private Shape createShape(float x, float y, float w, float h, float arc) {
		return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
	}
}
