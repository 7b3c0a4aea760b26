package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.simple2D.DefaultTableCellEditor;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthTableUI;

/**
 * The table UI: edits the cells with a {@link DefaultTableCellEditor}, and numbers with its 
 * right-aligned {@link DefaultTableCellEditor.NumberEditor}.
 * 
 */
public class SyntheticaTableUI extends SynthTableUI {
	
	/**
	 * Creates a new UI for a table.
	 * 
	 * @param c the table
	 * @return the UI
	 */
	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaTableUI();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();
		// These run after super on every install, replacing any editors set earlier for Object and
		// Number. Integer, Double and other Number columns all get the right-aligned editor.
		table.setDefaultEditor(Object.class, new DefaultTableCellEditor());
		table.setDefaultEditor(Number.class, new DefaultTableCellEditor.NumberEditor());
	}
}
