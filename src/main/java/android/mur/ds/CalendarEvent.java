/*
 * One calendar listing entry; its id fetches the full Event through getCalendarEvent.
 */
package android.mur.ds;

public class CalendarEvent {
	public String mEventId = "";
	public String mEventDate = "";
	public String mEventTitle = "";
}
