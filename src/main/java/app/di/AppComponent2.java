package app.di;

/**
 * The API component of the logged-in session.
 */
public interface AppComponent2 extends AppComponent {
}
