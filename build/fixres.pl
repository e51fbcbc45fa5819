#!/usr/bin/perl
# Makes a library's res folder linkable against Debian's framework-res.apk (API 29):
# inlines <macro> values, swaps framework references newer than API 29 for neutral literals,
# renames unknown framework attrs inside declare-styleable and drops other uses of them.
# Usage: fixres.pl <framework symbols file> <res dir>
use strict; use warnings;
my ($fwfile, $res) = @ARGV;
my %fw; open my $f, '<', $fwfile or die; while (<$f>) { chomp; $fw{$_} = 1 } close $f;
my @files = split /\n/, `find '$res' -name '*.xml'`;
my (%text, %macro);
for my $file (@files) {
  local $/; open my $h, '<', $file or die; $text{$file} = <$h>; close $h;
  while ($text{$file} =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs) { $macro{$1} = $2 }
}
my %literal = (color => '#FF808080', dimen => '0dp', string => '', bool => 'false', integer => '0',
  drawable => '#00000000', style => '');
for my $file (@files) {
  my $t = $text{$file}; my $old = $t;
  $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
  1 while $t =~ s{\@macro/([\w.]+)}{$macro{$1}}g;
  $t =~ s{\@android:(\w+)/([\w.]+)}{$fw{"$1/$2"} || !exists $literal{$1} ? "\@android:$1/$2" : $literal{$1}}ge;
  $t =~ s{<attr name="android:(\w+)"\s*/>}{$fw{"attr/$1"} ? "<attr name=\"android:$1\"/>" : "<attr name=\"android_$1\" format=\"float\"/>"}ge;
  $t =~ s{\s*<item name="android:(\w+)"[^>]*>[^<]*</item>}{$fw{"attr/$1"} ? $& : ''}ge;
  $t =~ s{\s+android:(\w+)="[^"]*"}{$fw{"attr/$1"} || $1 eq 'id' ? $& : ''}ge;
  $t =~ s{\?android:attr/(\w+)}{$fw{"attr/$1"} ? $& : '@null'}ge;
  if ($t ne $old) { open my $h, '>', $file or die; print $h $t; close $h }
}
