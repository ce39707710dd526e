/*
 * Pairs a text label with a float x,y position.
 */
package naveen.Tiger;

public class MyPoint {
    public MyPoint(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }
    String text;
    float x;
    float y;
}
