package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.simple2D.RootPanePainter;

import java.awt.Color;

/**
 * The Simple2D look and feel.
 * 
 */
public class SyntheticaSimple2DLookAndFeel extends SyntheticaLookAndFeel {
	
	/**
	 * The Serial Version UID.
	 */
	private static final long serialVersionUID = -1791409375470386519L;
	
	/**
	 * The focus color, read on every paint.
	 */
	public static Color FOCUS = new Color(0x78C0EF);
	
	/**
	 * Creates the Simple2D look and feel.
	 */
	public SyntheticaSimple2DLookAndFeel() {
		// The theme file is loaded from this painter's package.
		super(new RootPanePainter());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return "Simple2D";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getID() {
		return "Simple2D";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescription() {
		return "Simple2D";
	}
}
