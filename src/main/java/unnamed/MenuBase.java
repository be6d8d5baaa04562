package unnamed;

/**
 * A selector over a list: cursor is the chosen row, which CalendarCanvas puts back to 0 whenever
 * the shown date changes.
 */
public class MenuBase {
    public int cursor;
}
