package app.ui;

/** The screen a ChatStartAdapter's rows belong to; a row's tap opens that user's chat from it. */
public interface ChatItemListener {
}
