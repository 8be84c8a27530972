/*
 * Base of game objects. It keeps its own observer list instead of Observable's, and
 * notifyObservers calls every registered observer regardless of the inherited changed flag.
 */
package fr.teldario.modele;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class GameObject extends Observable implements Updatable  {

    final List<Observer> observeurs = new ArrayList<>();
    public GameObject(){}

    @Override
    public synchronized void addObserver(Observer o) {
        observeurs.add(o);
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        observeurs.remove(o);
    }

    @Override
    public void notifyObservers() {
        for(Observer observer : observeurs) {
            observer.update(this, observer);
        }
    }

}
