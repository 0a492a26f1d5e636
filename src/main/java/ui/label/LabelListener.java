package ui.label;

/** The listener type a LabelItem carries; the app names it only as that field's type. */
public interface LabelListener {
}
