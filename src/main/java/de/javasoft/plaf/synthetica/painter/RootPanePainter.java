package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JRootPane;
import javax.swing.plaf.synth.SynthContext;

/** The base of the theme painters of decorated root panes. */
public abstract class RootPanePainter extends SyntheticaPainter {
	
	/** The space between the logo and the lower right corner when a border is painted. */
	private static final int LOGO_GAP = 4;
	
	/** Paints the border of a decorated root pane. */
	public abstract void paintRootPaneBorder(JRootPane c, SyntheticaState state, Graphics g, int x, int y, int w, int h);
	
	/** Paints the background of the content of a decorated root pane. */
	public abstract void paintContentBackground(JRootPane c, SyntheticaState state, Graphics g, int x, int y, int w, int h);
	
	/** Paints the background of the title pane of a decorated root pane. */
	public abstract void paintTitlePaneBackground(JRootPane c, SyntheticaState state, Graphics g, int x, int y, int w, int h);
	
	/** Paints the background of the area that holds the title pane's buttons. */
	public abstract void paintButtonAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h);
	
	/** Tells whether a window is a maximized frame. */
	public boolean isMaximized(Window window) {
		// Both bits must be set, so a frame maximized in one direction only does not count.
		// Dialogs and null always give false.
		return window instanceof Frame 
				&& (((Frame) window).getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
	}
	
	/**
	 * Paints the icon of the root pane's client property <code>Synthetica.logoRenderer</code> at the
	 * lower right of the given area.
	 */
	protected void renderLogo(JRootPane c, boolean active, boolean maximized, boolean border, Graphics g, int w, int h) {
		// The property must hold an Icon. Its lower right corner sits gap pixels in from w,h: with
		// w 300, h 200, an 8 by 8 icon and a border, it is drawn at 288,188.
		Icon logo = (Icon) c.getClientProperty("Synthetica.logoRenderer");
		int gap = border ? LOGO_GAP : 0;
		logo.paintIcon(c, g, w - gap - logo.getIconWidth(), h - gap - logo.getIconHeight());
	}
}
