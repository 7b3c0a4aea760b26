package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.simple2D.DefaultComboListCellRenderer;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthComboBoxUI;

/**
 * The combo box UI: renders the rows with a {@link DefaultComboListCellRenderer}.
 * 
 */
public class SyntheticaComboBoxUI extends SynthComboBoxUI {
	
	/**
	 * Creates a new UI for a combo box.
	 * 
	 * @param c the combo box
	 * @return the UI
	 */
	public static ComponentUI createUI(JComponent c) {
		// A new instance for each combo box, found through the "ComboBoxUI" default that the look
		// and feel installs.
		return new SyntheticaComboBoxUI();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ListCellRenderer<Object> createRenderer() {
		// Every combo box using this UI gets this renderer in place of Synth's.
		return new DefaultComboListCellRenderer();
	}
}
