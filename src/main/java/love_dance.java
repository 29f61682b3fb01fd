/*
 * Runs an interactive sketch in which a chain of words hangs from a fixed point while its loose
 * end follows the microphone level. draw() shows a menu until a button sets choix; surveille()
 * reads those clicks, and the next frame builds a ChaineClasse whose particles and springs live in
 * the shared physics world. Each later frame updates the physics, moves the tail with line-in
 * samples, and lets afficher() write one word per inner particle, taken from txt or from the
 * user's comma-separated text. surveille2() returns to the menu or quits.
 */
import ddf.minim.AudioInput;
import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import guicomponents.GButton;
import guicomponents.GCScheme;
import guicomponents.GComponent;
import guicomponents.GFont;
import guicomponents.GTextField;

import java.util.Iterator;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;

import toxi.geom.Rect;
import toxi.geom.Vec2D;
import toxi.physics2d.VerletParticle2D;
import toxi.physics2d.VerletPhysics2D;
import toxi.physics2d.VerletSpring2D;
import toxi.physics2d.behaviors.GravityBehavior;

public class love_dance extends PApplet {

	/**
	 * niveauX and niveauY hold the scaled line-in samples of the current frame; mordreX and
	 * mordreY hold a point just under the last word afficher() drew, where draw() writes an extra
	 * word.
	 */
	float mordreX,mordreY,niveauX,vert,niveauY;
	PFont police;
	/**
	 * When true the bundled track plays; when false only the live input drives the chain.
	 */
	boolean personne;
	/**
	 * choix selects the animated screen over the menu; premiere and seconde let the default chain
	 * and the user's chain each be built once, and the "<<" button clears all of these flags.
	 */
	boolean choix=false;
	boolean texteEntree=false;
	boolean cFini=false;
	boolean premiere=false;
	boolean seconde=false;
	/**
	 * Set in draw() once go!, a text and a music choice are all made; it picks resultat over txt
	 * both for the chain size and for the words shown.
	 */
	boolean texteChoisi=false;
	GTextField txfML1,txfEvents;
	GButton btnUp, btnDown,btnLeft, btnRight;
	String ml1;
	String[] resultat;
	int nbre;
	/**
	 * Default words, one per chain particle: its 26 entries give the chain 26 points, and
	 * afficher() labels indices 1 to 24.
	 */
	String txt[]={
			
		"je voudrais","je voudrais","je voudrais","te tenir","te serrer","te serrer","te serrer","te tenir","dans mes bras","dans mes bras",
		"je voudrais","je voudrais","qu'on soit","ensemble","ensemble","je voudrais","je voudrais","que tu sois","que tu sois","heureuse","heureuse","que tu danses","je voudrais","je voudrais","je voudrais","t'embrasser",
			
	};
	
	String mot;
	String fin;
	PImage img;
	Minim minim;
	AudioInput in;
	AudioPlayer player;
	VerletPhysics2D physics;
	ChaineClasse chaine;

	public void setup() {
	  
	  size(1024, 768);
	  background(255);
	  smooth();
	  police= createFont("Arial",48,true);
	  minim = new Minim(this);
	  in = minim.getLineIn(Minim.STEREO,1024);
	  player = minim.loadFile("pluspersonne.mp3", 2048);

	  img=loadImage("horloge.png");

	  // Initialise the physics 
	  physics = new VerletPhysics2D();            // Create physics world object 
	  physics.addBehavior(new GravityBehavior(new Vec2D(0.0f, 0.1f))); //gravité
	  physics.setWorldBounds(new Rect(0, 0, width, height));
	  GComponent.globalColor = GCScheme.getColor(this, 1);
	  GComponent.globalFont=GFont.getFont(this,"Arial",10);
	  ml1="mode d'emploi: \n "
		+"\n "+	
		"en cliquant sur dont forsake vous verrez l'application telle qu'elle a été conçue par son "+
		"auteur, en cliquant sur live vous pourrez \n changer la musique, en cliquant sur mon_texte "+
		"vous pouvez écrire un autre texte dans ce champ, après en avoir effacé le contenu:"+
		"\ndes mots, séparés par des virgules, comme ceci, mot, virgule,"+
		"virgule, etc,"+
		"\nsi vous arrivez en fin de ligne, touche enter ou retour chariot,"+
		"\n"+
		"quand vous êtes satisfait(e) vous cliquez go et choisissez une musique à vous"+
		"\nou dont forsake...";
	  txfML1=new GTextField(this, ml1,180, 600, 680, 100, true);
	  
	}

	public void draw() {
		 
		if (texteEntree==true && cFini==true && choix==true) {
			texteChoisi=true;
		}
		// Without a custom text, builds the default chain once on the first animated frame; the
		// physics lists are empty then, at start-up or after "<<" cleared them.
		if(texteChoisi==false && premiere==false && choix==true) {
			nbre=txt.length;
			chaine = new ChaineClasse(400, nbre, 48, 0.2f);
			premiere=true;
		}
    	    
		if(texteChoisi==true && seconde==false) {
			// Empties the shared world before the user's chain is built, because ChaineClasse
			// looks particles up by index in physics.particles.
			for (Iterator<VerletParticle2D> i = physics.particles.iterator();i.hasNext();) {
				i.next();
				i.remove();
			}
			physics.springs.clear();
			nbre=resultat.length;
			chaine = new ChaineClasse(400, nbre, 48, 0.2f);
			seconde=true;
		}

		if (choix==true) {
			if (personne==true) {
				// When the track has ended (or was paused by "<<"), it is reloaded before play(),
				// which starts it again: after play(), isPlaying() is always true.
				if (!player.isPlaying()) {
					println(player.isPlaying());
					player.close();
					player = minim.loadFile("pluspersonne.mp3", 2048);
				}
				player.play();
			}
			fill(0, 10);
			// voile translucide pour l'effet de traînée
			rect(0, 0, width, height);
			cursor(PApplet.ARROW);
			// The random green value vert is read by afficher() to vary the colour of the words.
			vert=random(200,255);
			// Sample 50 of each channel is scaled: a left value of 0.01 gives niveauX 10, moving
			// the tail 30 pixels right of centre (x 542) and making afficher()'s text size 12.2; a
			// right value of 0.01 gives niveauY 1.5, tail y 603.
			niveauX=in.left.get(50)*1000;
			niveauY=in.right.get(50)*150;
			physics.update();
			chaine.AjourQueue(width/2+PApplet.parseInt(niveauX*3), 600+ PApplet.parseInt(niveauY*2));
			chaine.afficher();    
			fill(255,75,8,PApplet.parseInt(random(50,100)));
			textSize(24);
			textAlign(LEFT);
			// A random word from the active list is written just under the last word afficher()
			// drew, changing every frame.
			if (texteChoisi==false) {
				int index = PApplet.parseInt(random(txt.length));
				fin= txt[index];
			}
			else {
				int index = PApplet.parseInt(random(resultat.length));
				fin = resultat[index];
			}
			text(fin, mordreX-55,mordreY);
			 noFill();
			   rect(0,740, 50,30);
			  fill(255,0,0,5);
			  text("<<",20,750);
			   noFill();
			   rect(968,740, 50,30);
			   text("Q",978,745);
			   surveille2();
			
		}
		else {
			background(255);
			pushMatrix();
			translate(width/2,height/2);
			imageMode(CENTER);
			image(img,0,-100);
			popMatrix();
			textSize(10);

			if (cFini) {
				// The typed field becomes one word per comma; the inner loop deletes each newline
				// left by the Enter key, stepping j back so consecutive newlines, as in "a\n\nb",
				// all go, giving "ab".
				resultat=split(txfML1.getText(), ',');
				for (int i = 0; i < resultat.length; i++) {
					for (int j = 0; j < resultat[i].length(); j++) {
						if (resultat[i].charAt(j) == '\n') {
							resultat[i] = resultat[i].substring(0, j) + resultat[i].substring(j + 1);
							j--;
						}
					}
				}
			}
			noStroke();
			fill(255,0,0,50);
			rect(100,650,50,30);
			fill(127);
			textSize(12);
			text("don't forsake...",90,695);
			rect(900,650,50,30);
			text("live...",910,695);

			noFill();
			rect(85,280,70,40);
			text("mon_texte",90,300);
			rect(480,530,50,40);

			text("go!",498,550);
			surveille();
			if (texteEntree && cFini && !choix) {
				text("maintenant choisissez une musique ou laissez don't forsake...",350,690);
			}
		}
	}

	public void surveille() {
		// The hit areas match the rectangles drawn in draw(). Any button that sets choix leaves
		// the menu. The cursor is an arrow, and a hand over a button.
		cursor(PApplet.ARROW);
		if (mouseX >= 100 && mouseX <= 150 && mouseY >= 650 && mouseY <= 680) {
			cursor(PApplet.HAND);
			if (mousePressed) {
				choix = true;
				personne=true;
				txfML1.dispose();
				cursor(PApplet.ARROW);
			}
		} 
		if (mouseX >= 900 && mouseX <= 950 && mouseY >= 650 && mouseY <= 680) {
			cursor(PApplet.HAND);
			if (mousePressed) {
				choix = true;
				personne=false;
				txfML1.dispose();
				cursor(PApplet.ARROW);
			}
		}

		if (mouseX >= 480 && mouseX <= 530 && mouseY >= 530 && mouseY <= 570) {
			cursor(PApplet.HAND);
			if (mousePressed) {
				cFini = true;
				texteEntree=true;
				txfML1.dispose();
				cursor(PApplet.ARROW);
			}
		}
		if (mouseX >= 85 && mouseX <= 155 && mouseY >= 280 && mouseY <= 320) {
			cursor(PApplet.HAND);
			if (mousePressed) {
				texteEntree=true;
				cursor(PApplet.ARROW);
			}
		}
	}
	/**
	 * Watches the two corner buttons of the animated screen: "<<" at the bottom left resets every
	 * flag, empties the physics world and recreates the instruction field so draw() shows the menu
	 * again, while Q at the bottom right quits through stop().
	 */
	public void surveille2() {

	    if (mouseX > 0&& mouseX <= 50 && mouseY >= 740 && mouseY <=height) 
	    {
	    	cursor(PApplet.HAND);
	     if (mousePressed) 
	     {
	   choix=false;
	   personne=false;
	   cFini = false;
	   texteEntree=false;
	   premiere=false;
	   texteChoisi=false;
	   seconde=false;
	   for (Iterator<VerletParticle2D> i = physics.particles.iterator();i.hasNext();) 
	   {
	    i.next();
	    i.remove();
	   }
	   physics.springs.clear();
	   background(255);
	   cursor(PApplet.ARROW);
	   ml1="mode d'emploi: \n "
		+"\n "+ 
		"en cliquant sur dont forsake vous verrez l'application telle qu'elle a été conçue par son "+
		"auteur, en cliquant sur live vous pourrez \n changer la musique, en cliquant sur mon_texte "+
		"vous pouvez écrire un autre texte dans ce champ, après en avoir effacé le contenu:"+
		"\ndes mots, séparés par des virgules, comme ceci, mot, virgule,"+
		"virgule, etc,"+
		"\nsi vous arrivez en fin de ligne, touche enter ou retour chariot,"+
		"\n"+
		"quand vous êtes satisfait(e) vous cliquez go et choisissez une musique à vous"+
		"\nou dont forsake...";
	   txfML1=new GTextField(this, ml1,180, 600,680, 100, true);
	   
	  // Pausing keeps the track open; if it had already ended, it is reloaded so the next play()
	  // starts from the beginning.
	  if (player.isPlaying()) {
	     player.pause();
	   }
	  
	  else {
	    player.close();
	    player = minim.loadFile("pluspersonne.mp3", 2048);
	   }

	  }
	}
	    else
	    {
	      rect(968,740, 50,30);
	      if(mouseX >968&& mouseX <= width && mouseY >= 725 && mouseY <height) 
	      {
	    	   cursor(PApplet.HAND);
	    	   if (mousePressed) {
	    	    choix=false;
	    	    personne=false;
	    	    cFini = false;
	    	    texteEntree=false;
	    	    premiere=false;
	    	    background(0);
	    	    cursor(PApplet.ARROW);
	    	     
	    	   stop();
	    	   }
	      } 
	     }

	    
	    }

		
	
	@Override
	public void stop() {
		player.close();
		minim.stop();
		super.stop();
		exit();
	}

	/**
	 * A rope of particles hanging from a locked first particle, with its last particle placed
	 * directly each frame.
	 */
	class ChaineClasse {    
		float totalLength;
		int numPoints;
		float strength;
		float radius;

		VerletParticle2D queue;
		PVector offset = new PVector();
		boolean dragged = true;              


		ChaineClasse(float _totalLength, int _numPoints, float _radius, float _strength) {
			totalLength = _totalLength; 
			numPoints = _numPoints; 
			radius = _radius;
			strength = _strength;
			// With 400 pixels and 26 points each spring rests at about 15.4 pixels; the first
			// particle starts 30 pixels left of the others.
			float restLength = totalLength / numPoints;
			// Create particles and springs, evenly spaced along the rope
			VerletParticle2D p = new VerletParticle2D(width/2-30, 170-niveauX);
			
			
			physics.addParticle(p);
			for (int i = 1; i < numPoints; i++) {
				println("jecree"+numPoints);
				p = new VerletParticle2D(width/2, i*restLength);
				physics.addParticle(p);
				if (i>0) {
					// Index i-1 in the shared list is the previous particle only because the list
					// was empty before construction.
					VerletParticle2D q = physics.particles.get(i-1);
					VerletSpring2D s = new VerletSpring2D(p, q, restLength, strength);
					physics.addSpring(s);
				}

			}
			// Locking particle 0 anchors the rope; queue keeps the last particle so AjourQueue can
			// move it.
			physics.particles.get(0).lock();  
			queue = physics.particles.get(numPoints-1);

		}


		public void AjourQueue(int x, int y) { // place la queue de la chaîne
			queue.set(x+offset.x, y+offset.y);
		}


		public void afficher() {
			// Skips the anchor and the tail, so particle i shows word i of the active list, whose
			// length must match the particle count.
			for (int i = 1; i < physics.particles.size()-1; i++) {                          
				VerletParticle2D a = physics.particles.get(i);
				noStroke();
				int nuance=PApplet.parseInt(random(50,150));
				// vert, drawn once per frame in draw(), shifts the colour between orange and
				// yellow, with a random opacity per word.
				fill(255,vert,0,nuance);
				textFont(police);
				textAlign(CENTER);
				textSize(12+niveauX/50.0f);
				if (texteChoisi==false) {
					mot = txt[i];
				}
				else {
					mot = resultat[i];
				}
				text(mot, a.x, a.y);
				// Only the last word's position survives the loop, for draw()'s extra word.
				mordreX=a.x;
				mordreY=a.y+50;
			}
		}
	}


	public static void main(String args[]) {
	  // Starts the sketch full screen on a white background.
	  PApplet.main(new String[] { "--present", "--bgcolor=#FFFFFF", "--stop-color=#cccccc", "love_dance" });
	}
}
