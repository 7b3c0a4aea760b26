/*
 * Installs the Simple2D look and feel, then builds one decorated frame on the event dispatch
 * thread, holding a formatted field, a password field, a progress bar, a combo box and a
 * two-column table.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

/**
 * Installs the Simple2D look and feel and opens a decorated frame with the components it paints.
 */
public class Simple2DExample {
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel("de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
		// Set before the frame is built, so its root pane gets a decoration style other than NONE
		// and SyntheticaRootPaneUI adds the border and title pane.
		JFrame.setDefaultLookAndFeelDecorated(true);
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Simple2D");
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
			fields.add(new JFormattedTextField(1234));
			fields.add(new JPasswordField("secret"));
			JProgressBar bar = new JProgressBar();
			bar.setValue(40);
			fields.add(bar);
			fields.add(new JComboBox<>(new String[] {"Alpha", "Beta", "Gamma"}));
			// Column 1 reports Integer, so the table uses the Number editor that SyntheticaTableUI
			// installs for it.
			DefaultTableModel model = new DefaultTableModel(new Object[][] {{"one", 1}, {"two", 2}}, new String[] {"Name", "Count"}) {
				@Override
				public Class<?> getColumnClass(int column) {
					return column == 0 ? String.class : Integer.class;
				}
			};
			frame.add(fields, BorderLayout.NORTH);
			frame.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
			frame.setSize(400, 300);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
