package fr.teldario.modele;

import fr.teldario.modele.danseurs.Danseur;
import fr.teldario.modele.danseurs.Jumper;
import fr.teldario.modele.danseurs.Salsero;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Decides when to spawn a dancer and which kind and side, from time elapsed since the last spawn.
 */
public class GenerateurDanseur {
    private long nextDif = 2000;
    private int duree=0;
    private long lastUpdate;
    public GenerateurDanseur(long lastUpdate){
        this.lastUpdate=lastUpdate;
    }
    public List<Danseur> generateDanseurs(long currentTimeMillis, Partie partie) {
        // Time since the last spawn, not since the last frame.
        long elapsedCT=currentTimeMillis-lastUpdate;

        List<Danseur> danseursToGenerate = new ArrayList<>();
        // At most one dancer per call, even if several delays have elapsed.
        if(elapsedCT >nextDif){

            if(new Random().nextBoolean()){
                if(new Random().nextBoolean()){
                    // Positions 0 and 2000 with flags true and false place the dancer at one of
                    // two opposite ends.
                    danseursToGenerate.add(new Salsero(0, true, partie));
                }
                else{
                    danseursToGenerate.add(new Salsero(2000, false, partie));
                }
            }
            else{
                if(new Random().nextBoolean()){
                    danseursToGenerate.add(new Jumper(0, true, partie));
                }
                else{
                    danseursToGenerate.add(new Jumper(2000, false, partie));
                }
            }


            // Advancing by nextDif rather than to now keeps the leftover time toward the next
            // spawn; duree follows, so it counts the game's time up to this spawn.
            duree=(int)(duree+nextDif);
            lastUpdate+=nextDif;
            // the delay before the next dancer shrinks as the game goes on
            nextDif = new Random().nextInt(2500 - Math.min(duree/1000,2000 +200)) + 100;
        }
        return danseursToGenerate;
    }
}
