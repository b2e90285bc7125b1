package fragments;

/** The phone's player controls; same buttons as on TV. */
public class PhoneControlFragment extends TvControlFragment {
    public boolean isFavorite;
}
