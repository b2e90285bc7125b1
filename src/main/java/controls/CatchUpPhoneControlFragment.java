package controls;

/** Catch-up player controls on a phone; the same as on TV. */
public class CatchUpPhoneControlFragment extends CatchUpTvControlFragment {
}
