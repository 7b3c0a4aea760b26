package de.javasoft.plaf.synthetica;

/**
 * The state that the root pane UI hands to the root pane painter.
 * 
 */
public class SyntheticaState {
}
