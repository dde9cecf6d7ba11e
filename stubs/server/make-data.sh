#!/bin/sh
# Dev-time script (not run by the build) that made the server stand-in's committed data files and keys:
# placeholder images (ImageMagick), short MP3 tones (sox + lame), the self-signed key (keytool).
# Needs: apt-get install -y imagemagick sox lame ; run from stubs/server/.
set -e
cd "$(dirname "$0")"; D=data; F=DejaVu-Sans
# overlay with a transparent window: size, colour, window rectangle, caption, file
overlay() { mkdir -p "$(dirname "$5")"
  convert -size "$1" xc:"$2" \( -size "$1" xc:white -fill black -draw "roundrectangle $3 16,16" \) \
    -alpha off -compose CopyOpacity -composite -compose over -font $F -fill white -pointsize 20 \
    -gravity north -annotate +0+12 "$4" -strip -colors 16 "PNG8:$5"; }
overlay 300x400 '#d81b60' '40,60 260,340' 'Happy Birthday' $D/Bday_Wish_Card/Card_1.png
overlay 300x400 '#5e35b1' '30,70 270,330' 'Best Wishes'    $D/Bday_Wish_Card/Card_2.png
overlay 300x300 '#6d4c41' '70,40 230,170' 'Cake'           $D/Photo_On_Cake/Cake_1.png
overlay 300x300 '#f57c00' '60,50 240,180' 'Sweet Cake'     $D/Photo_On_Cake/Cake_2.png
overlay 300x300 '#00897b' '40,40 260,260' ''               $D/Bday_Photo_Frame/Frame_1.png
overlay 300x300 '#3949ab' '30,50 270,250' ''               $D/Bday_Photo_Frame/Frame_2.png
# plain images (wish images, quote backgrounds / cakes for a name)
plain() { mkdir -p "$(dirname "$4")"
  convert -size "$1" gradient:"$2" -font $F -fill white -pointsize 22 -gravity center -annotate +0+0 "$3" -strip -quality 60 "$4"; }
plain 300x300 '#ec407a-#ffca28' 'Wish 1' $D/Bday_Wish_Images/Wish_1.jpg
plain 300x300 '#42a5f5-#ab47bc' 'Wish 2' $D/Bday_Wish_Images/Wish_2.jpg
plain 300x300 '#66bb6a-#26c6da' 'Wish 3' $D/Bday_Wish_Images/Wish_3.jpg
plain 300x300 '#8d6e63-#ffab91' 'Cake A' $D/Name_On_Cake/Background_1.jpg
plain 300x300 '#7e57c2-#f48fb1' 'Cake B' $D/Name_On_Cake/Background_2.jpg
# short MP3 tones: seconds, frequency, file (22.05 kHz mono, 24 kbit/s, no Xing/Info frame)
tone() { mkdir -p "$(dirname "$3")"
  sox -n -r 22050 -c 1 -b 16 /tmp/tone.wav synth "$1" sine "$2" fade 0.05 "$1" 0.2 vol 0.5
  lame --quiet -t -b 24 /tmp/tone.wav "$3"; }
tone 2 440 $D/Bday_Song/Happy_Birthday_Tune.mp3
tone 3 523 $D/Bday_Song/Birthday_Bells.mp3
tone 1.5 660 $D/songs/Ravi.mp3
tone 2.5 392 $D/songs/Priya.mp3
# self-signed key for every *.example host; the trust store holds its certificate only
rm -f keystore.p12 truststore.p12 /tmp/stub.cer
keytool -genkeypair -keystore keystore.p12 -storetype PKCS12 -storepass changeit -alias server -keyalg RSA \
  -keysize 2048 -validity 9000 -dname CN=server.example \
  -ext SAN=dns:config-server.example,dns:server.example,dns:media-server.example,dns:cards.example,dns:api.example,dns:songs.example,dns:downloads.example,ip:127.0.0.1
keytool -exportcert -keystore keystore.p12 -storepass changeit -alias server -file /tmp/stub.cer
keytool -importcert -noprompt -keystore truststore.p12 -storetype PKCS12 -storepass changeit -alias server -file /tmp/stub.cer
