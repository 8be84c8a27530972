/*
 * Custom Android view that draws one game frame from the Partie it last received: background, the
 * Mamie and her umbrella attack, life hearts, dancers, score and elapsed time. Sprites are decoded
 * once by chargerRessources from every constructor, and several are rescaled again on each frame
 * to pick the width sign for the facing direction. onUpdate stores the game and calls
 * postInvalidate, which can run off the UI thread, and the resulting onDraw reads the canvas size
 * and runs the drawing steps in a fixed order.
 */
package fr.teldario.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fr.teldario.R;
import fr.teldario.modele.Partie;
import fr.teldario.modele.danseurs.Danseur;
import fr.teldario.modele.danseurs.Jumper;
import fr.teldario.modele.danseurs.Salsero;
import fr.teldario.modele.mamie.Mamie;

import java.util.ArrayList;
import java.util.List;

public class GameView extends View implements Partie.UpdateListener {
    private int width;
    private int height;
    private Partie partie =null;
    private Paint paint;
    private Bitmap mamieIdle, mamieIdleResize;
    private Bitmap mamieAttaque, mamieAttaqueResize;
    private Bitmap background;
    private Bitmap coeurRouge, coeurRougeResize;
    private Bitmap coeurNoir, coeurNoirResize;
    private Bitmap salseroIdle, salseroIdleResize;
    private Bitmap salseroUp, salseroUpResize;
    private Bitmap jumperIdle, jumperIdleResize;
    private Bitmap jumperUp, jumperUpResize;
    private Bitmap umbrella, umbrellaResize;
    /**
     * Replaced each frame by a new copy of the game's dancer list, so the loop walks this copy
     * rather than the game's own list.
     */
    private List<Danseur> mesDanseurs=new ArrayList<>();
    /**
     * Set by dessinerMamie and then read by dessinerPV in the same frame.
     */
    private Mamie maMamie;

    public GameView(Context context) {
        super(context);
        chargerRessources();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chargerRessources();
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chargerRessources();
    }

    private void chargerRessources() {
        //Instanciation du paint
        paint = new Paint();

        //Instaciation des images
        mamieIdle = BitmapFactory.decodeResource(this.getResources(), R.drawable.mamie_idle);
        // Mamie and dancer sprites share a 200 by 350 size; the attack and umbrella images are
        // only scaled in dessinerMamie, where the width sign depends on the attack side.
        mamieIdleResize = Bitmap.createScaledBitmap(mamieIdle, 200, 350, false);
        mamieAttaque = BitmapFactory.decodeResource(this.getResources(), R.drawable.mamie_attaque);
        background = BitmapFactory.decodeResource(this.getResources(), R.drawable.background);
        coeurRouge = BitmapFactory.decodeResource(this.getResources(), R.drawable.coeur);
        // Hearts are 128 px wide and dessinerPV places them 200 px apart, leaving 72 px between
        // them.
        coeurRougeResize = Bitmap.createScaledBitmap(coeurRouge, 128, 128, false);
        coeurNoir = BitmapFactory.decodeResource(this.getResources(), R.drawable.coeur_noir);
        coeurNoirResize = Bitmap.createScaledBitmap(coeurNoir, 128, 128, false);
        salseroIdle = BitmapFactory.decodeResource(this.getResources(), R.drawable.salsero1);
        salseroIdleResize = Bitmap.createScaledBitmap(salseroIdle, 200, 350, false);
        salseroUp = BitmapFactory.decodeResource(this.getResources(), R.drawable.salsero2);
        salseroUpResize = Bitmap.createScaledBitmap(salseroUp, 200, 350, false);
        jumperIdle = BitmapFactory.decodeResource(this.getResources(), R.drawable.jumper);
        jumperIdleResize = Bitmap.createScaledBitmap(jumperIdle, 200, 350, false);
        jumperUp = BitmapFactory.decodeResource(this.getResources(), R.drawable.jumper_saut);
        jumperUpResize = Bitmap.createScaledBitmap(jumperUp, 200, 350, false);
        umbrella = BitmapFactory.decodeResource(this.getResources(), R.drawable.umbrellasprite);
    }

    /**
     * Step order matters: initialisation must run first because the later steps use width and
     * height, and dessinerMamie must come before dessinerPV because it sets maMamie. Drawing
     * relies on partie having been set by onUpdate.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initialisation(canvas);
        dessinerBackGround(canvas);
        dessinerMamie(canvas);
        dessinerPV(canvas);
        dessinerDanseur(canvas);
        //Affichage du score
        dessinerScore(canvas);
        dessinerDuree(canvas);
    }

    private void dessinerBackGround(Canvas canvas) {
        // The background is rescaled to the full view size on every frame.
        Bitmap bg = Bitmap.createScaledBitmap(background, this.width, this.height, false);
        canvas.drawBitmap(bg, 0, 0, null);
    }

    private void initialisation(Canvas canvas) {
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();

        //Valeur relative au paint
        paint.setTextSize(50);
        paint.setColor(Color.BLACK);
    }

    private void dessinerMamie(Canvas canvas) {
        maMamie = partie.getMamie();
        if(maMamie.isAttacking()){
            if(maMamie.getAttaque().isaGauche()) {
                // For a left attack the umbrella, 400 wide, starts 390 px left of centre; on a
                // 1080 px canvas it is drawn at x 150 and the Mamie at x 440.
                mamieAttaqueResize = Bitmap.createScaledBitmap(mamieAttaque, -200, 350, false);
                umbrellaResize = Bitmap.createScaledBitmap(umbrella, 400, 450,false);
                canvas.drawBitmap(umbrellaResize, width/2-390, maMamie.getPosY()-80 , null);
            }
            else{
                // For a right attack the umbrella starts 10 px left of centre, so it reaches about
                // 390 px to the right of it; both cases draw it 80 px above the Mamie's posY.
                umbrellaResize = Bitmap.createScaledBitmap(umbrella, -400, 450,false);
                mamieAttaqueResize = Bitmap.createScaledBitmap(mamieAttaque, 200, 350, false);
                canvas.drawBitmap(umbrellaResize, width/2-10, maMamie.getPosY()-80, null);
            }
            // Drawn after the umbrella so the Mamie appears on top of it, centred by the 100 px
            // offset (half of her 200 px width).
            canvas.drawBitmap(mamieAttaqueResize, width / 2 - 100, maMamie.getPosY(), null);
        }
        else{
            canvas.drawBitmap(mamieIdleResize, width/2 - 100, maMamie.getPosY(), null);
        }
    }

    private void dessinerDanseur(Canvas canvas) {
        // Only Jumper and Salsero instances get drawn below; any other Danseur subtype is skipped.
        mesDanseurs=new ArrayList<>(partie.getLesDanseur());
        for(Danseur danseur : mesDanseurs){
            if (danseur instanceof Jumper) {
                if (((Jumper) danseur).isEnLAir()) {
                    // Jumper uses a negative width when facing right, while Salsero below uses a
                    // positive width when facing right.
                    if (danseur.isVersLaDroite()) {
                        jumperUpResize = Bitmap.createScaledBitmap(jumperUp, -200, 350, false);
                    } else {
                        jumperUpResize = Bitmap.createScaledBitmap(jumperUp, 200, 350, false);
                    }
                    // The x position is posX plus speed, truncated to int; the y position comes
                    // from posY.
                    canvas.drawBitmap(jumperUpResize, (int) (danseur.getPosX()+ danseur.getSpeed()), danseur.getPosY(), null);
                } else {
                    if (danseur.isVersLaDroite()) {
                        jumperIdleResize = Bitmap.createScaledBitmap(jumperIdle, -200, 350, false);
                    } else {
                        jumperIdleResize = Bitmap.createScaledBitmap(jumperIdle, 200, 350, false);
                    }
                    canvas.drawBitmap(jumperIdleResize, (int) (danseur.getPosX()+ danseur.getSpeed()), danseur.getPosY(), null);
                }
            }
            boolean isSalsero = (danseur instanceof Salsero);
            if (isSalsero){
                if (danseur.isVersLaDroite()){
                    salseroUpResize = Bitmap.createScaledBitmap(salseroUp, 200, 350, false);
                    salseroIdleResize = Bitmap.createScaledBitmap(salseroIdle, 200, 350, false);
                }
                else{
                    salseroUpResize = Bitmap.createScaledBitmap(salseroUp, -200, 350, false);
                    salseroIdleResize = Bitmap.createScaledBitmap(salseroIdle, -200, 350, false);
                }
            }
            if(isSalsero){
                // The pose switches to salseroUp once the counter exceeds 10, and this view
                // advances the counter after each draw, so the pose depends on how many frames
                // have been drawn.
                if(danseur.getCounter()>10){
                    // Salsero is always drawn at half the view height, ignoring posY.
                    canvas.drawBitmap(salseroUpResize, (int) (danseur.getPosX() + danseur.getSpeed()), this.height/2, null);
                }
                else{
                    canvas.drawBitmap(salseroIdleResize, (int) (danseur.getPosX() + danseur.getSpeed()), this.height/2, null);
                }
                danseur.incrementCounter();
            }
        }
    }

    @Override
    public void onUpdate(Partie partie) {
        this.partie=partie;
        postInvalidate();
    }

    /**
     * The hearts sit at width minus 200, 400 and 600, at y 128, and turn black from the right as
     * lives drop: with getVie() at 2 only the rightmost is black. Any value other than 1, 2 or 3
     * shows three black hearts.
     */
    private void dessinerPV(Canvas canvas) {
        if(maMamie.getVie()==3) {
            canvas.drawBitmap(coeurRougeResize, this.width-200, 128, null);
            canvas.drawBitmap(coeurRougeResize, this.width-400, 128, null);
            canvas.drawBitmap(coeurRougeResize, this.width-600, 128, null);
        }
        else if(maMamie.getVie()==2) {
            canvas.drawBitmap(coeurNoirResize, this.width-200, 128, null);
            canvas.drawBitmap(coeurRougeResize, this.width-400, 128, null);
            canvas.drawBitmap(coeurRougeResize, this.width-600, 128, null);
        }
        else if(maMamie.getVie()==1) {
            canvas.drawBitmap(coeurNoirResize, this.width-200, 128, null);
            canvas.drawBitmap(coeurNoirResize, this.width-400, 128, null);
            canvas.drawBitmap(coeurRougeResize, this.width-600, 128, null);
        }
        else {
            canvas.drawBitmap(coeurNoirResize, this.width-200, 128, null);
            canvas.drawBitmap(coeurNoirResize, this.width-400, 128, null);
            canvas.drawBitmap(coeurNoirResize, this.width-600, 128, null);
        }
    }

    private void dessinerScore(Canvas canvas) {
        // The score baseline is at a quarter of the height and the time baseline at a fifth, so
        // the time line sits above the score; with a height of 1920 they fall at 480 and 384.
        canvas.drawText("SCORE : "+ partie.getScore(), this.width / 2 - 100, this.height / 4, paint);
    }

    private void dessinerDuree(Canvas canvas){
        canvas.drawText("TEMPS : "+ partie.getDuree(), this.width / 2 - 100, this.height / 5, paint);
    }
}
