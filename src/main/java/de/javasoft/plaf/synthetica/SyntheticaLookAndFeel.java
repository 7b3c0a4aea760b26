package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.RootPanePainter;

import java.text.ParseException;

import javax.swing.UIDefaults;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * The base look and feel of the themes: loads a theme's Synth XML file and installs the UI classes
 * that decorate windows, render combo box rows and edit table cells.
 * 
 */
public class SyntheticaLookAndFeel extends SynthLookAndFeel {
	
	/**
	 * The Serial Version UID.
	 */
	private static final long serialVersionUID = 4735366131498412457L;
	
	/**
	 * The painter of decorated root panes.
	 */
	private final RootPanePainter rootPanePainter;
	
	/**
	 * Creates a new look and feel for a theme.
	 * 
	 * @param rootPanePainter the theme's root pane painter; the theme file <code>synth.xml</code> is 
	 * loaded from the painter's package
	 */
	protected SyntheticaLookAndFeel(RootPanePainter rootPanePainter) {
		this.rootPanePainter = rootPanePainter;
		// The painter's class is the resource base, so synth.xml and the paths inside it are
		// resolved against its package. A missing file makes the stream null, and load rejects
		// that with an IllegalArgumentException.
		Class<?> theme = rootPanePainter.getClass();
		try {
			load(theme.getResourceAsStream("synth.xml"), theme);
		} catch(ParseException ex) {
			throw new IllegalStateException("The theme file of " + theme.getPackageName() + " can not be parsed", ex);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public UIDefaults getDefaults() {
		UIDefaults defaults = super.getDefaults();
		// These entries go in after super.getDefaults, so they replace Synth's UI classes.
		defaults.put("RootPaneUI", SyntheticaRootPaneUI.class.getName());
		defaults.put("ComboBoxUI", SyntheticaComboBoxUI.class.getName());
		defaults.put("TableUI", SyntheticaTableUI.class.getName());
		// The painter is published as a default so the root pane UI can reach it statically
		// through UIManager.
		defaults.put("Synthetica.rootPane.painter", this.rootPanePainter);
		return defaults;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getSupportsWindowDecorations() {
		// Without this, JFrame.setDefaultLookAndFeelDecorated has no effect.
		return true;
	}
}
