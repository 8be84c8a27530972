/*
 * Lazily created single instance holding the game last started; each startGame call replaces it
 * with a new Partie.
 */
package fr.teldario.modele;

public class GameManager {
    private static GameManager instance;
    private Partie partieEnCours;

    public static GameManager getInstance() {
        if(instance == null)
            instance = new GameManager();
        return instance;
    }

    public Partie startGame(){
        this.partieEnCours=new Partie();
        return partieEnCours;
    }

}
