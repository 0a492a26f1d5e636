package ui.label;

/** The style type a LabelItem carries; the app names it only as that field's type. */
public interface Applier {
}
