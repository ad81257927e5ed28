// Stand-in for the B4X code module DateUtils (b4a.example.dateutils); the app only names it in fields.
package b4a.example;

/**
 * Empty here, unlike the B4X DateUtils code module, which holds date and period helpers.
 */
public class dateutils {
}
