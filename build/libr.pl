#!/usr/bin/perl
# Writes <package>/R.java holding the names of a library's R.txt with the ids of the app's R.txt.
# Usage: libr.pl <package> <app R.txt> <library R.txt> <source root>
use strict; use warnings;
my ($pkg, $app, $lib, $root) = @ARGV;
my %ids;
open my $a, '<', $app or die;
while (<$a>) { $ids{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ }
close $a;
my %types;
open my $l, '<', $lib or die;
while (<$l>) {
  next unless /^int(?:\[\])? (\w+) (\w+) /;
  my $e = $ids{"$1 $2"} or next;
  my $value = $e->[1];
  $types{$1} .= "    public static final $e->[0] $2 = $value;\n";
}
close $l;
(my $dir = "$root/$pkg") =~ s{\.}{/}g;
system('mkdir', '-p', $dir);
open my $out, '>', "$dir/R.java" or die;
print $out "package $pkg;\n\npublic final class R {\n";
print $out "  public static final class $_ {\n$types{$_}  }\n" for sort keys %types;
print $out "}\n";
close $out;
