/*
 * Paints the decorated frame of a root pane. The rounded outer border has two lines whose colors
 * depend on whether the window is active and whether the platform is Mac. The title pane is flat,
 * with two separator lines at its bottom, and a logo and an evaluation notice strip are added on
 * request. Content and button area backgrounds are left unpainted. The cache hooks return insets
 * from the scaled arc and a hash that depends on the evaluation state and the paint method.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.util.OS;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * The Synthetica root pane painter implementation.
 * 
 */
public class RootPanePainter extends de.javasoft.plaf.synthetica.painter.RootPanePainter {
	
	private static final float ARC = 8.0f;
	private static final boolean IS_MAC = OS.getCurrentOS() == OS.Mac;
	
	
	/**
	 * {@inheritDoc}
	 */
	public void paintRootPaneBorder(JRootPane c, SyntheticaState state, Graphics graphics, int x, int y, int w, int h) {
		// The window's active state picks the colors, and its maximized state decides whether the
		// notice strip shrinks the border.
		Window window = getWindow(c);
		boolean maximized = isMaximized(window);
		
		// Reserve space for the evaluation notice
		if(SyntheticaRootPaneUI.isEvalCopy() && !maximized) {
			// Only a non-maximized window shrinks its border height. The notice strip drawn below
			// always starts at y = h and is 16 pixels tall.
			h -= 16;
		}
		
		// A null context is passed because this method receives a root pane rather than a
		// SynthContext.
		Graphics2D g = prepareGraphics2D(null, graphics, x, y, true);
		/* ---------------- outer border ---------------- */
		if(window.isActive()) {
			if(IS_MAC) {
				g.setPaint(new Color(0x707070));
			} else {
				g.setPaint(new Color(0x00, 0x00, 0x00, 0x88));
			}
		} else {
			/* inactive window */
			if(IS_MAC) {
				g.setPaint(new Color(0xA4A4A4));
			} else {
				g.setPaint(new Color(0x00, 0x00, 0x00, 0x50));
			}
		}
		// The outer outline spans the whole area with the full scaled arc.
		g.draw(createShape(0, 0,
				calcRelativeLength(g, w, 0),
				calcRelativeLength(g, h, 0),
				scaleArc(ARC)
		));
		
		// inner 
		g.translate(
				calcRelativePos(g, x, 1), 
				calcRelativePos(g, y, 1)
		);
		// After the one-unit translate, the light inner line is drawn two units smaller with a
		// matching smaller arc, so it sits just inside the outer line.
		if(IS_MAC) {
			g.setPaint(new Color(0xf9f9f9));
		} else {
			g.setPaint(new Color(0xFA, 0xFA, 0xFA, 0xF0));
		}
		g.draw(createShape(0, 0,
				calcRelativeLength(g, w, -2),
				calcRelativeLength(g, h,-2),
				calcRelativeArc(g, scaleArc(ARC), -2)
		));
		// Restored before the logo and notice, which paint directly on the original graphics.
		restoreGraphics2D(g);
		
		if(c.getClientProperty("Synthetica.logoRenderer") != null) {
			// The logo renderer receives the possibly reduced height and the window's active and
			// maximized state.
			renderLogo(c, window.isActive(), maximized, true, graphics, w, h);
		}
		
		// Evaluation notice
		if(SyntheticaRootPaneUI.isEvalCopy()) {
			// The strip is cleared with the panel background, then the text is drawn in red at 10
			// points. Its baseline sits one ascent below h, so the text's top meets the strip's
			// top.
			graphics.setColor(UIManager.getColor("Panel.background"));
			graphics.fillRect(x, h, w, 16);
			graphics.setColor(new Color(0xCC0000));
			graphics.setFont(graphics.getFont().deriveFont(10f));
			graphics.drawString("Synthetica - Unregistered Evaluation Copy!", 4, h + graphics.getFontMetrics().getAscent());
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintContentBackground (JRootPane c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		// nothing
	}
	
	/**
	 * Returns the window associated with the given root pane.
	 * 
	 * @param c The root pane to get the window for
	 * @return The window associated with the given root pane.
	 */
	private Window getWindow(JRootPane c) {
		// A root pane placed directly in a window returns that window; otherwise the nearest
		// window ancestor is looked up.
		Container parent = c.getParent();
		return (parent instanceof Window) ? (Window) parent 
				: SwingUtilities.getWindowAncestor(parent);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintTitlePaneBackground(JRootPane c, SyntheticaState state, Graphics graphics, int x, int y, int w, int h) {
		// On Mac the title fill is opaque; elsewhere it is slightly translucent.
		graphics.setColor(IS_MAC ? new Color(0xECECEC) : new Color(0xEC, 0xEC, 0xEC, 0xF0));
		graphics.fillRect(x, y, w, h);
		// The separator lines are drawn with a stroke one scale unit wide, unlike the two-unit
		// stroke from createStroke.
		Graphics2D g = prepareGraphics2D(null, graphics, x, y, true, true, new BasicStroke(getScale()));
		g.setPaint(new Color(0x00, 0x00, 0x00, 0x10));
		// A faint dark line two pixels above the bottom and a light line on the last row form an
		// etched separator.
		g.draw(new Line2D.Float(x, y + h - 2,  x + w - 1, y + h - 2));
		g.setPaint(new Color(0xFF, 0xFF, 0xFF, 0xAA));
		g.draw(new Line2D.Float(x, y + h - 1,  x + w - 1, y + h - 1));
		restoreGraphics2D(g);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paintButtonAreaBackground(SynthContext context, Graphics graphics, int x, int y, int w, int h) {
		// nothing
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected BasicStroke createStroke(SynthContext context) {
		return new BasicStroke(2.f * getScale());
	}
	
	private Shape createShape(float x, float y, float w, float h, float arc) {
		return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Insets getCacheScaleInsets(SynthContext context, String paintMethod) {
		// The insets equal the scaled arc truncated to an int; if scaleArc returns 8.0, every side
		// is 8.
		int inset = (int) scaleArc(ARC);
		return new Insets(inset, inset, inset, inset);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCacheHash(SynthContext context, int paintedWidth, int paintedHeight, int paintedX, String paintMethod) {
		// -1 is returned when the evaluation flag equals the paint method being
		// "paintRootPaneBorder". For example, an evaluation copy painting the border, or a
		// registered copy painting the title pane. Otherwise the inherited hash is used.
		return SyntheticaRootPaneUI.isEvalCopy() == paintMethod.equals("paintRootPaneBorder") ? -1 
				: super.getCacheHash(context, paintedWidth, paintedHeight, paintedX, paintMethod);
	}
}
