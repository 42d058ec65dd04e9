/*
 * Declares a show method that takes a message string; its body is empty.
 */
package not;

public class NoteToast {


    public void show(String toast) {
    }
}
