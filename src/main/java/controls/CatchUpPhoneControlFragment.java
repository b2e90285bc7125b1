/*
 * Uses the catch-up TV control fragment unchanged, adding no members.
 */
package controls;

public class CatchUpPhoneControlFragment extends CatchUpTvControlFragment {
}
