/*
 * Callback interface that receives an int identifying the clicked button.
 */
package unnamed;

public interface ButtonClickListener {

    void onButtonClick(int button);

}
